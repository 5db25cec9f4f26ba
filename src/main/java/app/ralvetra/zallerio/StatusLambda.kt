/*
 * Maps a resource to a status code, checking in a fixed order so the first match wins: 9 if its
 * preview equals the applied resource's, 6 if already added, 7 if recent, 3 if subscribed,
 * otherwise 3 or 1.
 */
package app.ralvetra.zallerio

import app.zallerio.detail.ZalleRioManager
import com.bralerix.zallerio.model.ZalleRioResouce
import subscribe.Subscribe2

internal class StatusLambda(
    private val zalleRio: ZalleRioResouce,
    private val viewModel: ZalleRioDetailViewModel,
) {
    operator fun invoke(): Int {
        val code = zalleRio.mPreview
        if (code == ZalleRioManager.getInstance().appliedResource?.mPreview) {
            return 9
        }
        if (zalleRio.isAdded) {
            return 6
        }
        if (ZalleRioManager.getInstance().isRecentResource(zalleRio)) {
            zalleRio.isAdded = true
            return 7
        }
        if (Subscribe2.isSubscribed()) {
            return 3
        }
        // A null packItem or lock gives null, which is not 0, so the result falls to 1.
        val hasReward = viewModel.packItem
            ?.lock?.type == 0
        return if (hasReward) 3 else 1
    }
}
