/*
 * Reacts to clicks in the detail preview. A letter click opens the letter screen with the current
 * resource, the letter text and a source name, then sends a tracking event. An action click shows
 * the unlock sheet or the empty view, depending on the load state.
 */
package app.zallerio.detail

import android.content.Intent
import app.unlock.UnlockSheetFragment
import com.bralerix.zallerio.ZalleRioDetailActivity
import com.bralerix.zallerio.ZalleRioLetterActivity
import com.bralerix.zallerio.model.lock
import zallerio.PreviewActionListener
import zallerio.PreviewLetterItem
import emoticon.state.LoadState
import launcher.ActivityLauncher
import track.EventTracker
import track.TrackSpecUtils
import util.DateUtils

class ZalleRioDetailActions(private val activity: ZalleRioDetailActivity) : PreviewActionListener {
    override fun onLetterClick(item: PreviewLetterItem) {
        item?.let { state ->
            val text = state.text

            // Nothing is launched or tracked when the resource is missing or the activity is
            // already gone.
            val resource = activity.viewModel.resource ?: return
            if (DateUtils.isActivityGone(activity)) {
                return
            }

            // A missing source name falls back to "cool_font".
            val source = activity.sourceName ?: "cool_font"

            val intent = Intent(activity, ZalleRioLetterActivity::class.java)
            intent.putExtra("key_resource", resource)
            intent.putExtra("key_letter", text)
            intent.putExtra("key_source", source)
            ActivityLauncher.launch(activity.resultLauncher, intent)

            // The tracking spec is built from the same intent that was launched, then gets the
            // resource's lock status and page name before being sent as a bundle.
            val spec = activity.viewModel.buildTrackSpec(intent)
            TrackSpecUtils.applyLock(spec, resource.lock())
            TrackSpecUtils.setPageNameFromIntent(spec, intent)
            EventTracker.dispatchEvent(1, "rs_detail_page", "letter_click", TrackSpecUtils.toBundle(spec))
        }
    }

    override fun onActionClick(state: LoadState) {
        when (state) {
            // A locked item opens the sheet in mode 0. showAllowingStateLoss lets it appear even
            // after the activity has saved its state.
            LoadState.LOCKED -> {
                UnlockSheetFragment.factory
                    .apply {
                        withMode(0)
                        withTrackSpec(activity.viewModel.buildTrackSpec(activity.intent))
                    }
                    .newInstance(activity)
                    .showAllowingStateLoss(activity.supportFragmentManager, "UnlockSheetFragment")

                activity.viewModel.reportUnlockClick(activity.intent)
            }
            // Adding opens the sheet in mode 1, starts the download straight away, and reports
            // both the unlock click and the unlock.
            LoadState.ADD -> {
                UnlockSheetFragment.factory
                    .apply {
                        withMode(1)
                        withTrackSpec(activity.viewModel.buildTrackSpec(activity.intent))
                    }
                    .newInstance(activity)
                    .showAllowingStateLoss(activity.supportFragmentManager, "UnlockSheetFragment")

                activity.viewModel.downloadZalleRio()

                activity.viewModel.reportUnlockClick(activity.intent)
                activity.viewModel.reportUnlock(activity.intent)
            }
            // Applied or applicable items show the empty view, and every other state is ignored.
            LoadState.APPLY, LoadState.APPLIED -> {
                activity.showEmpty()
            }
            else -> {}
        }
    }
}
