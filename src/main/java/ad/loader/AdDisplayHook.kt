/*
 * Lets callers veto showing an activity ad and control how a view ad is attached.
 */
package ad.loader

import android.app.Activity
import android.view.ViewGroup
import app.ads2.ActivityAd
import app.ads2.ViewAd

interface AdDisplayHook {
    fun canShow(activity: Activity, ad: ActivityAd): Boolean
    fun attachAd(adContainer: ViewGroup, ad: ViewAd): ViewAd
}
