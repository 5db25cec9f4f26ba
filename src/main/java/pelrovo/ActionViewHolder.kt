package pelrovo

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ActionBinding

internal class ActionViewHolder(
    private val binding: ActionBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object TokenAction
}
