/*
 * Lifecycle observer that ties an Animator to its owner: it starts on resume, pauses on pause and
 * is cancelled on destroy.
 */
package com.tallatro.util

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleAnimator(
    private val animator: Animator
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> animator.start()
            Lifecycle.Event.ON_PAUSE -> animator.pause()
            Lifecycle.Event.ON_DESTROY -> animator.cancel()
            else -> Unit
        }
    }

}
