/*
 * Reacts to an ad finishing loading for an AdRequest. It checks that the target container and
 * activity are still usable, attaches the ad, reports it to the request's listener and, for
 * preload requests, also shows it. Every other callback is a no-op or falls back to the interface
 * default.
 */
package ad.loader

import android.util.Log
import ad.loader2.AdManager
import ads.events.AdEventListener
import app.ads2.ViewAd
import helper.finishing
import logging.LogConfig

class AdShowHandler(private val request: AdRequest,
                    private val preload: Boolean) : AdEventListener {


    override fun onAdLoadStarted(oid: String) {

    }

    /**
     * Any weak reference may have been cleared since the request. A missing container ends the
     * call silently, and a detached container or finishing activity ends it after an info log.
     */
    override fun onAdLoaded(oid: String) {
        val container = request.viewGroupRef.get() ?: return
        val isViewInactive = !container.isAttachedToWindow
        if (isViewInactive) {
            val message = LoadedInactiveLog(oid)
            if (LogConfig.enabled) {
                Log.i(LogConfig.tag, message() as String)
            }
            return
        }
        val activity = request.activityRef.get()
        if (activity.finishing()) {
            val message = LoadedFinishingLog(oid)
            if (LogConfig.enabled) {
                Log.i(LogConfig.tag, message() as String)
            }
            return
        }
        val message = LoadedShowLog(oid)
        if (LogConfig.enabled) {
            Log.i(LogConfig.tag, message() as String)
        }
        val listener = request.listenerRef.get()
        // The listener is passed on even when null, and a returned ViewAd is forwarded to it as an
        // ad event.
        val viewAd = AdManager.attachAd(container, oid, listener, null, true)
        if (viewAd != null) listener?.onAdEvent(viewAd)
        // Preload requests also trigger a full show, which needs a live activity.
        if (preload && activity != null) {
            AdManager.showAd(activity, oid, null)
        }
    }

    override fun onAdEvent(viewAd: ViewAd) {

    }

    override fun onAdLoadError(oid: String, errorMsg: String) {
        super.onAdLoadError(oid, errorMsg)
    }

    override fun onAdClosed(oid: String) {

    }

    override fun onAdShowed(oid: String) {

    }

    override fun onRewardEarned(oid: String) {

    }

    override fun onAdFailedToShow(oid: String, error: String?) {

    }

    /**
     * These message builders are invoked only when logging is enabled, so the string is formatted
     * only then.
     */
    private class LoadedInactiveLog(private val oid: String?) : () -> Any? {
        override fun invoke(): Any = "------------ $oid loaded, view inactive --------------"
    }

    private class LoadedFinishingLog(private val oid: String?) : () -> Any? {
        override fun invoke(): Any = "------------ $oid loaded, activity hasFinishing --------------"
    }

    private class LoadedShowLog(private val oid: String?) : () -> Any? {
        override fun invoke(): Any = "------------ $oid loaded, show --------------"
    }

}
