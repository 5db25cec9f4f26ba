/*
 * Passes the detail screen's ad container to a helper call when the ad cover appears and to
 * another when it hides. Nothing happens if the binding or the container is null.
 */
package emoticon.callbacks

import base.BindingActivity
import com.android.billingclient.api.y_2
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity
import com.bralerix.plugin.ad.AdCoverManager
import ui.binding.EmoticonDetailBinding

class AdCoverCallback(private val activity: EmoticonContentActivity) : AdCoverManager.CoverCallbackAdapter() {
    override fun onCoverShow() {
        (activity as BindingActivity<EmoticonDetailBinding>).binding?.adContainer?.let {
            y_2.t(it)
        }
    }

    override fun onCoverHide() {
        (activity as BindingActivity<EmoticonDetailBinding>).binding?.adContainer?.let {
            y_2.K(it)
        }
    }
}
