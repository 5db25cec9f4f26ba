package ads2

/**
 * What a rewarded placement tells a screen. [rewarded] says, once the ad is closed, whether the
 * user earned the reward. The screens know the same events under several names; each event is
 * sent under all of them (see the notify functions).
 */
abstract class AdRewardListener {

    var rewarded = false

    /** An ad is ready to be shown. */
    open fun onAdLoaded(oid: String) {}
    open fun onLoaded(oid: String) {}
    open fun onRewardTimeout(oid: String) {}
    open fun onPurchaseReady(oid: String) {}
    open fun onPurchaseCompleted(oid: String) {}
    open fun onPurchaseFinished(oid: String) {}

    /** No ad could be loaded or shown. */
    open fun onAdLoadError(oid: String, errorMsg: String) {}
    open fun onLoadFailed(oid: String, errorMsg: String) {}
    open fun onError(oid: String, errorMsg: String) {}
    open fun onRewardError(oid: String, errorMsg: String) {}
    open fun onAdFailed(oid: String, errorMsg: String) {}
    open fun onPurchaseError(oid: String, errorMsg: String) {}

    open fun onAdShown(oid: String) {
        rewarded = false
    }

    open fun onRewarded(oid: String) {
        rewarded = true
    }

    open fun onPurchased(oid: String) {}

    /** The ad was closed. */
    open fun onAdClosed(oid: String) {}
    open fun onRewardClosed(oid: String) {}
    open fun onSuccess(oid: String) {}
    open fun onPurchaseSuccess(oid: String) {}

    fun notifyLoaded(oid: String) {
        onAdLoaded(oid)
        onLoaded(oid)
        onRewardTimeout(oid)
        onPurchaseReady(oid)
        onPurchaseCompleted(oid)
        onPurchaseFinished(oid)
    }

    fun notifyRewarded(oid: String) {
        onRewarded(oid)
        onPurchased(oid)
    }

    fun notifyFailed(oid: String, errorMsg: String) {
        onAdLoadError(oid, errorMsg)
        onLoadFailed(oid, errorMsg)
        onError(oid, errorMsg)
        onRewardError(oid, errorMsg)
        onAdFailed(oid, errorMsg)
        onPurchaseError(oid, errorMsg)
    }

    fun notifyClosed(oid: String) {
        onAdClosed(oid)
        onRewardClosed(oid)
        onSuccess(oid)
        onPurchaseSuccess(oid)
    }
}
