/*
 * Receives a loaded list and replaces all of the activity adapter's items with it, then refreshes
 * the whole list. The sticker container background is set on every call, before the result is
 * checked.
 */
package app.ui.callbacks

import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.Sticker2ContentActivity

/**
 * Callback that updates the sticker list when new data is available.
 */
class StickerListUpdater(
    private val activity: Sticker2ContentActivity
) : Function1<List<*>?, Unit> {
    override fun invoke(result: List<*>?) {
        Sticker2ContentActivity.getBinding(activity).stickerContainer
            .setBackgroundResource(R.drawable.bg_white_corners_12dp)
        // A null or empty result returns early and leaves the adapter's current items shown.
        if (result.isNullOrEmpty()) {
            return
        }
        val adapter = activity.adapter
        adapter.items.clear()
        if (result.isNotEmpty()) {
            adapter.items.addAll(result)
        }
        // A full data-set refresh is used because every item was replaced at once.
        adapter.notifyDataSetChanged()
        Sticker2ContentActivity.getBinding(activity).stickerList.scrollBarSize
    }
}
