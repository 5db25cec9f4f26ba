/*
 * Contract for showing an identified ad unit inside a given activity.
 */
package ad

import android.app.Activity
import com.kk.adpack.config.AdUnit

interface AdLoader {
    val oid: String

    val adUnit: AdUnit

    fun show(activity: Activity)
}
