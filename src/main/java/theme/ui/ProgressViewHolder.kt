/*
 * Progress row holder. Both factory methods inflate LoadingItemBinding into the parent: one takes
 * the inflater from the parent's context, the other accepts a supplied inflater. setVisible passes
 * the root view to one of two helpers depending on the flag, rather than setting visibility
 * itself.
 */
package theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.y_2
import ui.binding.LoadingItemBinding

class ProgressViewHolder(val binding: LoadingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun createFromParent(parent: ViewGroup): ProgressViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = LoadingItemBinding.inflate(layoutInflater, parent)
            return ProgressViewHolder(binding)
        }

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): ProgressViewHolder {
            val binding = LoadingItemBinding.inflate(layoutInflater, parent)
            return ProgressViewHolder(binding)
        }
    }

    /**
     * Each call hands the root to exactly one helper, chosen by isVisible.
     */
    fun setVisible(isVisible: Boolean) {
        if (isVisible) {
            y_2.K(binding.root)
        } else {
            y_2.t(binding.root)
        }
    }
}
