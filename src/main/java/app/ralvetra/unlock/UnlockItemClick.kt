/*
 * Routes a tap on an unlock-list item by its concrete type and unlockState. States null and 1
 * select the type on the shared view model and start its flow. States 2, 4 and 8 are ignored.
 * State 3 (keyboard and ZalleRio only) downloads, then makes two launch calls. Any other state
 * applies the resource and makes one launch call. Every call tags the source as "icon".
 */
package app.ralvetra.unlock

import com.bralerix.data.model.pack.RalveTraUnlockZalleRio
import com.bralerix.data.model.pack.RalveTraUnlockItem
import com.bralerix.data.model.pack.RalveTraUnlockKeyboard
import com.bralerix.data.model.pack.RalveTraUnlockWallpaper
import track.ContentType

class UnlockItemClick(private val fragment: RalveTraUnlockFragment) :
    Function1<RalveTraUnlockItem, Unit> {
    override fun invoke(item: RalveTraUnlockItem) {
        when (item) {
            is RalveTraUnlockKeyboard -> when (item.unlockState) {
                // Unlike the button handler, state 2 starts no flow here; only null and 1 do.
                null, 1 -> {
                    fragment.ralveTraViewModel.selectResType(ContentType.KEYBOARD)
                    fragment.keyboardViewModel.launchUnlockable(fragment.activity?.intent, true, "icon")
                }
                // States 2, 4 and 8 take no action, so tapping such an item does nothing.
                2, 4, 8 -> {
                    // ignore
                }
                // The launch call right after the download passes a null intent, and only the
                // second call gets the activity intent; neither calls selectResType.
                3 -> {
                    fragment.keyboardViewModel.downloadKeyboard()
                    fragment.keyboardViewModel.launchUnlockable(null, true, "icon")
                    fragment.keyboardViewModel.launchLockedPack(fragment.activity?.intent, true, "icon")
                }
                else -> {
                    fragment.keyboardViewModel.applyKeyboard()
                    fragment.keyboardViewModel.launchFreePack(fragment.activity?.intent, true, "icon")
                }
            }
            is RalveTraUnlockWallpaper -> when (item.unlockState) {
                null, 1 -> {
                    fragment.ralveTraViewModel.selectResType(ContentType.WALLPAPER)
                    fragment.wallpaperViewModel.trackShow(fragment.activity?.intent, true, "icon")
                }
                2, 4, 8 -> {
                    // ignore
                }
                else -> {
                    // Wallpaper has no state-3 branch, so a state of 3 lands here and applies at
                    // once, as does any unlisted value such as 5.
                    fragment.wallpaperViewModel.applyResource()
                    fragment.wallpaperViewModel.trackApply(fragment.activity?.intent, true, "icon")
                }
            }
            is RalveTraUnlockZalleRio -> when (item.unlockState) {
                null, 1 -> {
                    fragment.ralveTraViewModel.selectResType(ContentType.COOL_FONT)
                    fragment.zalleRioViewModel.launchFreePack(fragment.activity?.intent, true, "icon")
                }
                3 -> {
                    fragment.zalleRioViewModel.downloadZalleRio()
                    fragment.zalleRioViewModel.launchFreePack(null, true, "icon")
                    fragment.zalleRioViewModel.launchUnlockable(fragment.activity?.intent, true, "icon")
                }
                2, 4, 8 -> {
                    // ignore
                }
                else -> {
                    fragment.zalleRioViewModel.applyZalleRio()
                    fragment.zalleRioViewModel.launchLockedPack(fragment.activity?.intent, true, "icon")
                }
            }
        }
    }

}
