/*
 * Click handler for the download button. Only while isDownloaded() is false does it start the
 * simulated download and then launch the free-pack and unlockable flows with the activity intent.
 */
package app.ralvetra.zallerio

import android.view.View

internal class DownloadClickLambda(
    private val fragment: RalveTraZalleRioDetailFragment,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        with(fragment) {
            if (!ralveTraViewModel.isDownloaded()) {
                ralveTraViewModel.downloadZalleRio()
                ralveTraViewModel.launchFreePack(activity?.intent, false, "")
                ralveTraViewModel.launchUnlockable(activity?.intent, false, "")
            }
        }
    }
}
