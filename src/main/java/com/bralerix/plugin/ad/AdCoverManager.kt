/*
 * Keeps a single counter of full-screen ad covers stacked over the pages and tells registered
 * callbacks when the level matching their cover index is covered or uncovered. Callbacks are tied
 * to a lifecycle and removed when it is destroyed. Calls to showAdCovered and hideAdCovered are
 * expected in pairs. All of this state is shared and unsynchronized, so registration is marked for
 * the main thread.
 */
package com.bralerix.plugin.ad

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ikeyboard.theme.zombie.skull.BuildConfig

object AdCoverManager {
    private const val TAG = "AdCoverManager"
    private var coverPageMethodCount = 0
    private val observers = ArrayList<CoverCallback>()

    /** How many full-screen ads cover the pages now; a page shown on top of them passes it as its cover index. */
    val coverIndex: Int
        get() = coverPageMethodCount

    @JvmStatic
    @MainThread
    fun addObserver2(lifecycleOwner: LifecycleOwner, callback: CoverCallback) {
        // A callback already registered is ignored, so it never gets a second lifecycle observer.
        if (observers.contains(callback)) return
        observers.add(callback)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observers.remove(callback)
                // Once the last callback goes, the counter restarts from zero even if covers were
                // never hidden.
                if (observers.isEmpty()) coverPageMethodCount = 0
                super.onDestroy(owner)
            }
        })
        if (BuildConfig.DEBUG) Log.d(TAG, "addObserver()-> coverPageMethodCount = $coverPageMethodCount")
    }

    fun showAdCovered() {
        for (i in observers) {
            // The comparison happens before the increment: the first show (0 to 1) notifies
            // index-0 callbacks, and the second show (1 to 2) notifies index-1 callbacks.
            if (coverPageMethodCount == i.getCoverIndex()) i.onCoverShow()
        }
        coverPageMethodCount += 1
        if (BuildConfig.DEBUG) Log.d(TAG, "showAdCovered()-> coverPageMethodCount = $coverPageMethodCount")
    }

    fun hideAdCovered() {
        // The decrement happens before the comparison, so the hide that undoes the second show (2
        // to 1) notifies index-1 callbacks, matching show.
        coverPageMethodCount -= 1
        // An unmatched hide keeps the counter at zero and notifies index-0 callbacks again.
        if (coverPageMethodCount < 0) coverPageMethodCount = 0
        for (i in observers) {
            if (coverPageMethodCount == i.getCoverIndex()) i.onCoverHide()
        }
        if (BuildConfig.DEBUG) Log.d(TAG, "hideAdCovered()-> coverPageMethodCount = $coverPageMethodCount")
    }

    interface CoverCallback {
        fun onCoverShow()
        fun onCoverHide()
        fun getCoverIndex(): Int = 0
    }

    abstract class CoverCallbackAdapter : CoverCallback {
        override fun getCoverIndex() = 0
    }
}
