/*
 * Carries an ad id with weak references to the activity, container and listener, so a pending
 * request does not keep them alive.
 */
package ad.loader

import android.app.Activity
import android.view.ViewGroup
import ads.events.AdEventListener
import java.lang.ref.WeakReference

class AdRequest(val oid: String,
                activity: Activity,
                viewGroup: ViewGroup,
                listener: AdEventListener?) {
    val activityRef = WeakReference(activity)
    val viewGroupRef = WeakReference(viewGroup)
    val listenerRef = WeakReference(listener)
}
