/*
 * Decides whether to stop waiting once an ad unit has loaded, and fires onTimeout on the main
 * looper if no answer comes in time. reset opens a delayMillis window and schedules the timeout; a
 * true answer from shouldSkip cancels it.
 */
package pelratia

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.kk.adpack.config.AdUnit

/**
 * 广告加载结果的等待策略
 * @param delayMillis 等待其他广告位的最长时间
 */
class AdLoadGate(private val delayMillis: Long) : AdLoadPolicy {

    private var lastLoadTime = 0L

    private val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { onTimeout?.invoke() }

    var onTimeout: (() -> Unit)? = null

    override fun shouldSkip(loadedAdUnit: AdUnit, loadingAdUnits: List<AdUnit>): Boolean {
        var result = true
        // Inside the window, a loading unit with equal or higher priority keeps the wait. For
        // example, a priority-5 unit still loading against a loaded priority-3 unit, 400 ms into a
        // 1000 ms window, returns false.
        if (SystemClock.elapsedRealtime() - lastLoadTime < delayMillis &&
                loadingAdUnits.isNotEmpty()) {
            // 仍在加载中的广告位若有优先级不低于已加载的，则继续等待
            for (loadingAdUnit in loadingAdUnits) {
                if (loadingAdUnit.priority >= loadedAdUnit.priority) {
                    result = false
                    break
                }
            }
        }
        if (result) {
            handler.removeCallbacks(timeoutRunnable)
        }
        return result
    }

    override fun reset() {
        lastLoadTime = SystemClock.elapsedRealtime()
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, delayMillis)
    }
}
