/*
 * Base ad record that holds an id and its AdUnit, stamped at construction with a monotonic time
 * that cache expiry measures from.
 */
package app.ads2

import android.os.SystemClock
import com.kk.adpack.config.AdUnit

open class Ad (
    val oid: String,
    val adUnit: AdUnit
) {

    val createdTime = SystemClock.elapsedRealtime()

    open fun acceptDelegate(delegateOid: String) {

    }

    override fun toString(): String {
        return "Ad(oid='$oid', adUnit=$adUnit)"
    }

}
