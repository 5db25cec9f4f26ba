/*
 * Maps each ApplyState to the progress panel and action buttons shown on the theme detail screen.
 * For every handled state, at most one of the pending, downloading and retry panels is visible.
 * Each handled branch also sets both the download and apply flags on the binding. Every write goes
 * through ThemeContentActivity.getBinding(activity) again instead of keeping a reference to the
 * binding.
 */
package themedetail

import android.view.View
import com.bralerix.ui.theme.detail.ThemeContentActivity
import io.ApplyState

internal class DownloadStateObserver(private val activity: ThemeContentActivity) : (ApplyState?) -> Unit {
    override fun invoke(state: ApplyState?) {
        // A null state, or any value not matched below, reaches the empty else branch and leaves
        // every view unchanged.
        when (state) {
            // PENDING, DOWNLOADING and DOWNLOAD_FAILED differ only in which panel is visible, and
            // all three hide both buttons.
            ApplyState.PENDING -> {
                ThemeContentActivity.getBinding(activity).pendingLayout.visibility = View.VISIBLE
                ThemeContentActivity.getBinding(activity).downloadingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).retryLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).setShowDownload(false)
                ThemeContentActivity.getBinding(activity).setShowApply(false)
            }
            ApplyState.DOWNLOADING -> {
                ThemeContentActivity.getBinding(activity).downloadingLayout.visibility = View.VISIBLE
                ThemeContentActivity.getBinding(activity).pendingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).retryLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).setShowDownload(false)
                ThemeContentActivity.getBinding(activity).setShowApply(false)
            }
            ApplyState.DOWNLOAD_FAILED -> {
                ThemeContentActivity.getBinding(activity).retryLayout.visibility = View.VISIBLE
                ThemeContentActivity.getBinding(activity).pendingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).downloadingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).setShowDownload(false)
                ThemeContentActivity.getBinding(activity).setShowApply(false)
            }
            // INITIAL is the only state here that shows the download button.
            ApplyState.INITIAL -> {
                ThemeContentActivity.getBinding(activity).setShowDownload(true)
                ThemeContentActivity.getBinding(activity).pendingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).downloadingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).retryLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).setShowApply(false)

                // INITIAL also hides the designer details and download size and clears the preview
                // background. No branch here makes them visible again or restores the background.
                ThemeContentActivity.getBinding(activity).designerAvatar.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).designerName.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).downloadSize.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).previewLayout.background = null
            }
            // FINISH is the only state here that shows the apply button.
            ApplyState.FINISH -> {
                ThemeContentActivity.getBinding(activity).setShowApply(true)
                ThemeContentActivity.getBinding(activity).pendingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).downloadingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).retryLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).setShowDownload(false)
            }
            // FAKE_APPLIED hides all three panels and both buttons, which is FINISH's layout
            // without the apply button.
            ApplyState.FAKE_APPLIED -> {
                ThemeContentActivity.getBinding(activity).setShowApply(false)
                ThemeContentActivity.getBinding(activity).pendingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).downloadingLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).retryLayout.visibility = View.GONE
                ThemeContentActivity.getBinding(activity).setShowDownload(false)
            }
            else -> {}
        }
    }
}
