/*
 * Callbacks for a full-screen ad, carrying no oid; the failure message is non-null.
 */
package ads.events

interface FullScreenAdCallback {
    fun onAdShowed()
    fun onAdLoaded()
    fun onAdClosed()
    fun onAdFailedToShow(errorMsg: String)
}
