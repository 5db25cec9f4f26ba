/*
 * Keeps the unlock dialog's ad container in step with the ad cover, calling t() on it when the
 * cover shows and K() when it hides.
 */
package app.selledor.settings

import com.android.billingclient.api.K
import com.android.billingclient.api.t
import com.bralerix.plugin.ad.AdCoverManager
import ui.binding.HorizontalListBinding

class AdCoverListener(private val fragment: SelleDorUnlockDialog) : AdCoverManager.CoverCallback {
    /**
     * The binding may be null once the view is gone, and then the call is skipped.
     */
    override fun onCoverShow() {
        (fragment.binding as HorizontalListBinding?)?.adContainer?.t()
    }

    override fun onCoverHide() {
        (fragment.binding as HorizontalListBinding?)?.adContainer?.K()
    }

    override fun getCoverIndex(): Int {
        return 0
    }
}
