package pelrovo

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ConstraintBinding

internal class SecondaryViewHolder(
    binding: ConstraintBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object Token
}
