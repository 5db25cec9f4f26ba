/*
 * RecyclerView holder for the subscribe success layout; it keeps no binding reference.
 */
package pelrovo

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemSubscribeSuccessfulBinding

internal class SecondaryViewHolder(
    binding: ItemSubscribeSuccessfulBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object Token
}
