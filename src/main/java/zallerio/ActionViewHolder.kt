/*
 * Card holding one action button whose label and click follow a LoadState. bind picks the label,
 * then wires both the card and the button to report the same state to the listener supplied at
 * creation.
 */
package zallerio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ikeyboard.theme.zombie.skull.R
import emoticon.state.LoadState
import ui.binding.CardTextBinding

class ActionViewHolder(val binding: CardTextBinding,
                       val listener: PreviewActionListener?) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: PreviewActionItem?) {
        // A null item is shown and reported as LoadState.ADD.
        val status = item?.status ?: LoadState.ADD
        val context = binding.root.context
        // 按状态序号选择按钮文字
        val text = when (status.ordinal) {
            0 -> context.getText(R.string.unlock)
            2 -> context.getText(R.string.download)
            3 -> context.getText(R.string.downloading_text)
            else -> context.getText(R.string.action_apply_title)
        }
        binding.btnAction.text = text
        // The state is captured at bind time, so a later change to item.status needs a rebind to
        // show or report.
        binding.root.setOnClickListener { listener?.onActionClick(status) }
        binding.btnAction.setOnClickListener { listener?.onActionClick(status) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: PreviewActionListener?): ActionViewHolder {
            val view = inflater.inflate(R.layout.item_cool_font_action, parent, false)
            val btnAction = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnAction)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.btnAction)
                )
            return ActionViewHolder(CardTextBinding(view as CardView, btnAction), listener)
        }
    }
}
