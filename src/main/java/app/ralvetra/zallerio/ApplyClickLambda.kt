/*
 * Click handler for the apply button: passes the fragment's resType to fontViewModel, then starts
 * the free-pack flow with the activity intent.
 */
package app.ralvetra.zallerio

import android.view.View

internal class ApplyClickLambda(
    private val fragment: RalveTraZalleRioDetailFragment,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        with(fragment) {
            fontViewModel.onApplyClick(resType)
            ralveTraViewModel.launchFreePack(activity?.intent, false, "")
        }
    }
}
