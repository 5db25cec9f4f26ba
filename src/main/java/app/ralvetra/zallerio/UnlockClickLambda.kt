/*
 * Click handler for the unlock button. While isDownloaded() is false, it clears
 * fontViewModel.isLoggedIn, applies the resource and launches the locked-pack flow with the
 * activity intent.
 */
package app.ralvetra.zallerio

import android.view.View

internal class UnlockClickLambda(
    private val fragment: RalveTraZalleRioDetailFragment,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        with(fragment) {
            if (!ralveTraViewModel.isDownloaded()) {
                fontViewModel.isLoggedIn = false
                ralveTraViewModel.applyZalleRio()
                ralveTraViewModel.launchLockedPack(activity?.intent, false, "")
            }
        }
    }
}
