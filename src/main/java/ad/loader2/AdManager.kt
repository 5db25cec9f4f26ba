/*
 * Looks up ad configs by id in a shared list and either asks a config to show itself on an
 * activity or looks up a view ad for a container. Both entry points resolve the id through findBy.
 * When a caller gives a listener, it is wrapped in a ReportingAdEventListener and added to the
 * config before anything else happens. attachAd can also start a show on a host activity that is
 * not finishing.
 */
package ad.loader2

import ad.loader.AdRequest
import ad.loader.AdShowHandler
import ad.loader.StartFinishingMessage
import ad.loader.StartPreloadMessage
import ads.events.AdEventListener
import ads.events.ReportingAdEventListener
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import app.ads2.ViewAd
import app.agent.AgentCore
import util.DateUtils

object AdManager {
    /**
     * This list is public and mutable, and findBy scans it in insertion order. If two configs
     * share an id, the earliest one wins.
     */
    val configs = ArrayList<AdSource>()

    val instance get() = this

    fun findConfig(oid: String?): AdSource? = findBy(oid)

    fun showAd(activity: Activity, oid: String, listener: AdEventListener?): Boolean {
        // When no config matches, this returns false and the listener is never added.
        val config = findBy(oid)  ?: return false
        listener?.let {
            config.addListener(ReportingAdEventListener(config, it))
        }
        return config.show(activity)
    }

    fun attachAd(
        container: ViewGroup,
        oid: String,
        listener: AdEventListener?,
        activity: Activity?,
        autoPreload: Boolean
    ): ViewAd? {
        val config = findBy(oid)  ?: return null
        listener?.let {
            config.addListener(ReportingAdEventListener(config, it))
        }
        // Nothing below assigns ad again. A miss therefore returns null even when a show is
        // started.
        var ad = config.findView(container)
        if (activity != null && ad == null) {
            val req = AdRequest(oid, activity, container, listener)
            // If the request's activity reference gives null, nothing further happens.
            val host = req.activityRef.get()
            if (host != null) {
                // A finishing host only gets an error log, and no show starts.
                if (DateUtils.isFinishing(host)) {
                    if (AgentCore.crashReportEnabled) {
                        Log.e(AgentCore.logTag, StartFinishingMessage(req).invoke())
                    }
                } else {
                    if (AgentCore.crashReportEnabled) {
                        Log.d(AgentCore.logTag, StartPreloadMessage(req, autoPreload).invoke())
                    }
                    // The show goes through showAd, so the AdShowHandler is also wrapped and added
                    // to the config.
                    showAd(host, req.oid, AdShowHandler(req, autoPreload))
                }
            }
        }
        return ad
    }
    private fun findBy(module: String?): AdSource? {
        // The match is exact equality, so a null module can only match a null id.
        val found = configs.firstOrNull { config ->
            config.id == module
        }
        if (found == null) {
            if (AgentCore.crashReportEnabled) {
                Log.w(AgentCore.logTag, "no config for $module")
            }
        }
        return found
    }
}
