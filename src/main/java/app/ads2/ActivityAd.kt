/*
 * Base for ads shown full screen over an Activity, keeping the raw ad object and reporting through
 * a callback.
 */
package app.ads2

import android.app.Activity
import ads.events.FullScreenAdCallback
import com.kk.adpack.config.AdUnit

abstract class ActivityAd(val ad: Any, oid: String, adUnit: AdUnit): Ad(oid, adUnit) {

    abstract fun show(activity: Activity, callback: FullScreenAdCallback)

}
