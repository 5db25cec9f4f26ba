/*
 * Ad event listener tied to one list position that refreshes that item when its ad loads and
 * ignores every other ad callback.
 */
package app.britenix.viewmodel

import ads.events.AdEventListener
import app.ads2.ViewAd

class BritenixActionListener(
    private val fragment: BritenixListFragment,
    private val position: Int,
) : AdEventListener {

    override fun onAdLoadStarted(oid: String) {}

    /**
     * The fragment's britenixType is read when the ad loads, not when the listener is built.
     */
    override fun onAdLoaded(oid: String) {
        fragment.viewModel.updateItem(
            position,
            fragment.britenixType
        )
    }

    override fun onAdShowed(oid: String) {}

    override fun onAdFailedToShow(oid: String, error: String?) {}

    override fun onAdEvent(ad: ViewAd) {}

    override fun onAdClosed(oid: String) {}

    override fun onRewardEarned(oid: String) {}
}
