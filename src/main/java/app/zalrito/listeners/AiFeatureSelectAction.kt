/*
 * Handles a tap on an AI style feature in a fixed order: update the view model's selection, send a
 * tracking event, then show the unlock dialog.
 */
package app.zalrito.listeners

import app.ai.unlock.AiUnlockDialogFragment
import com.quaberia.diy.theme.ai.AiChooseStyleActivity
import com.quaberia.diy.theme.ai.data.DiyBgAiItem
import com.bralerix.data.ai.data.AiPicToPicFeatureItem
import diy.theme.DiyThemeTracker
import track.EventTracker
import track.TrackSpecUtils

// Selects the clicked feature unless one is already in progress, tracks the click and opens the unlock dialog.
class AiFeatureSelectAction(private val activity: AiChooseStyleActivity) : Function1<AiPicToPicFeatureItem, Unit> {
    override fun invoke(item: AiPicToPicFeatureItem) {
        val current = activity.viewModel.currentAiItem.value
        // A null current item, or one with status 0, lets the tapped item replace it; any other
        // status keeps the existing selection.
        if (current == null || current.status == 0) {
            val vm = activity.viewModel
            vm.currentAiItemData.value = DiyBgAiItem(item, vm.unlockStatus)
        }

        val tracker = DiyThemeTracker
        val featureKey = item.featureDesc
        val baseTrackSpec = tracker.basePageSpec()
        // The status extra comes from the item read before the update, not from the newly tapped
        // one.
        baseTrackSpec.putExtra("status", tracker.statusOf(current))
        baseTrackSpec.putExtra("name", featureKey)

        EventTracker.dispatchEvent(
                1,
                "ai_style_choose",
                "click",
                TrackSpecUtils.toBundle(baseTrackSpec)
        )

        AiUnlockDialogFragment().showAllowingStateLoss(activity.supportFragmentManager, "aiUnlock")
    }
}
