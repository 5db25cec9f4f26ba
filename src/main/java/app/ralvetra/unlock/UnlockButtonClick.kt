/*
 * Handles the main unlock button by choosing one adapter item and starting its unlock flow. It
 * records the item's resource type on the shared view model. It then calls that type's view model
 * with the activity intent and a "button" source.
 */
package app.ralvetra.unlock

import android.view.View
import com.bralerix.data.model.pack.RalveTraUnlockZalleRio
import com.bralerix.data.model.pack.RalveTraUnlockKeyboard
import com.bralerix.data.model.pack.RalveTraUnlockWallpaper
import track.ContentType

class UnlockButtonClick(private val fragment: RalveTraUnlockFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // Prefers a selected item whose state is null, 1 or 2, and otherwise takes the first item
        // in those states. For example, an unselected wallpaper at state 1 wins when the selected
        // keyboard is at state 3.
        val selected = fragment.adapter.items.firstOrNull {
            it.isSelect && when (it.unlockState) {
                null, 1, 2 -> true
                else -> false
            }
        } ?: fragment.adapter.items.firstOrNull {
            when (it.unlockState) {
                null, 1, 2 -> true
                else -> false
            }
        }
        // If no item qualifies, or the item is of another subtype, nothing happens.
        selected?.also {
            when (it) {
                is RalveTraUnlockKeyboard -> {
                    fragment.ralveTraViewModel.selectResType(ContentType.KEYBOARD)
                    fragment.keyboardViewModel.launchUnlockable(fragment.activity?.intent, true, "button")
                }
                is RalveTraUnlockWallpaper -> {
                    fragment.ralveTraViewModel.selectResType(ContentType.WALLPAPER)
                    fragment.wallpaperViewModel.trackShow(fragment.activity?.intent, true, "button")
                }
                is RalveTraUnlockZalleRio -> {
                    fragment.ralveTraViewModel.selectResType(ContentType.COOL_FONT)
                    fragment.zalleRioViewModel.launchFreePack(fragment.activity?.intent, true, "button")
                }
            }
        }
    }

}
