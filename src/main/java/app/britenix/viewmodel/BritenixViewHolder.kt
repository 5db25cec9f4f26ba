/*
 * Adapts a four-text view binding to the BritenixTextViewHolder base by handing the binding's root
 * to the base constructor. The overridden getters return the binding's name, preview, add and
 * added views, so the base class can reach them.
 */
package app.britenix.viewmodel

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ui.binding.ConstraintFourTextBinding

class BritenixViewHolder(binding: ConstraintFourTextBinding) :
        BritenixTextViewHolder(binding.root) {

  private val tvName: AppCompatTextView = binding.tvName
  private val tvPreview: AppCompatTextView = binding.tvPreview
  private val btnAdd: AppCompatTextView = binding.btnAdd
  private val btnAdded: AppCompatTextView = binding.btnAdded

  /**
   * Each getter returns a view from the binding, even though the signatures allow null.
   */
  override fun getButtonAdd(): TextView? {
    return btnAdd
  }

  override fun getButtonAdded(): TextView? {
    return btnAdded
  }

  override fun getPreviewView(): TextView? {
    return tvPreview
  }

  override fun getTitleView(): TextView? {
    return tvName
  }

  companion object
}
