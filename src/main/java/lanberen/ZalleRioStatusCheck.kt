/*
 * Picks one resource's load state by checking, in order: is it applied, already added, recent, or
 * VIP without a subscription.
 */
package lanberen

import app.zallerio.detail.ZalleRioManager
import com.bralerix.zallerio.model.ZalleRioResouce
import emoticon.state.LoadState
import subscribe.Subscribe2

class ZalleRioStatusCheck(private val resource: ZalleRioResouce) {

    suspend fun check(): LoadState {
        val appliedResource = ZalleRioManager.getInstance().appliedResource
        // Matching is by mPreview, so a null preview with no applied resource also counts as
        // APPLIED.
        if (resource.mPreview == appliedResource?.mPreview) {
            return LoadState.APPLIED
        }
        if (resource.isAdded) {
            return LoadState.APPLY
        }
        val isRecent = ZalleRioManager.getInstance().isRecentResource(resource)
        if (isRecent) {
            // Flagging it as added lets later calls return APPLY at the earlier check.
            resource.isAdded = true
            return LoadState.APPLY
        }
        if (!Subscribe2.instance.isSubscribed() && resource.isVip) {
            return LoadState.LOCKED
        }
        return LoadState.ADD
    }
}
