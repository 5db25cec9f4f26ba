/*
 * Mutable list entry carrying the LoadState that the action button shows.
 */
package zallerio

import com.bralerix.data.model.Item
import emoticon.state.LoadState

data class PreviewActionItem(var status: LoadState) : Item {
    override fun toString(): String = "ZalleRioPreviewAction(status=$status)"
}
