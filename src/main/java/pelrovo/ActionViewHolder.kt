/*
 * RecyclerView holder exposing its subscribe item binding; the named companion has no members.
 */
package pelrovo

import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemSubscribeBinding

internal class ActionViewHolder(
    val binding: ItemSubscribeBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object TokenAction
}
