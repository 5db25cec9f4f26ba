/*
 * Row holder rooted at the binding's container view, with an optional click handler typed to
 * AiPicToPicFeatureItem rather than Any.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.ai.data.AiPicToPicFeatureItem
import ui.binding.ImageTextLayoutBinding

class PicToPicHolder(
    val binding: ImageTextLayoutBinding,
    @JvmField val onItemClick: ((AiPicToPicFeatureItem) -> Unit)?
) : RecyclerView.ViewHolder(binding.container) {

    companion object
}
