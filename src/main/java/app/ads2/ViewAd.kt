/*
 * Base for ads rendered into a ViewGroup; destroy is final and always calls releaseResources
 * before the optional log, so subclasses only implement release.
 */
package app.ads2

import android.util.Log
import android.view.ViewGroup
import app.agent.AgentCore
import com.kk.adpack.config.AdUnit

abstract class ViewAd(oid: String, adUnit: AdUnit): Ad(oid, adUnit), Destroyable {

    abstract fun renderInto(container: ViewGroup)

    abstract fun releaseResources()

    final override fun destroy() {
        releaseResources()
        if (AgentCore.crashReportEnabled) {
            Log.v(AgentCore.logTag, "$oid $adUnit destroyed")
        }
    }

}
