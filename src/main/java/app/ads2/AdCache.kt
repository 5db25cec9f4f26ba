/*
 * Holds loaded ads in a linked list and drops those whose age exceeds EXPIRED_TIME, measured from
 * createdTime, each time the active count is read.
 */
package app.ads2

import android.os.SystemClock
import java.util.LinkedList

class AdCache {

    val ads = LinkedList<Ad>()

    companion object {
        // 超过这个时间就删除，3000秒
        const val EXPIRED_TIME = 3000 * 1000L
    }

    object ExpiredAdFilter : (Ad) -> Boolean {
        override fun invoke(ad: Ad): Boolean {
            return SystemClock.elapsedRealtime() - ad.createdTime > EXPIRED_TIME
        }
    }

    /**
     * Prunes first, so expired ads never count as active.
     */
    fun countActive(): Int {
        removeExpired()
        return ads.size
    }

    fun removeExpired() {
        ads.removeAll(ExpiredAdFilter)
    }

}
