/*
 * Fallback loader for a source with no matching loader: it never shows an ad. show logs an error
 * when crash reporting is enabled and always reports a failure to the listener.
 */
package ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.agent.AgentCore
import com.kk.adpack.config.AdUnit
import ads.events.AdUnitEventListener

class UnsupportedAdLoader(
    private val source: String, override val oid: String, override val adUnit: AdUnit,
    private val adUnitListener: AdUnitEventListener
) : AdLoader {

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    override fun show(activity: Activity) {
        fun getErrorString() = "oid: $oid , no support loader"
        if (AgentCore.crashReportEnabled) {
            Log.e(AgentCore.logTag, getErrorString())
        }
        // The failure is posted to the main looper, so the listener hears it later on the main
        // thread, even when show itself runs there.
        mainHandler.post {
            adUnitListener.onAdUnitFailedToShow(oid, adUnit, "no support loader")
        }
    }
}
