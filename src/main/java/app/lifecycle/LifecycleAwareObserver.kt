package app.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Receives start, stop and destroy events of a lifecycle owner.
 */
interface LifecycleAwareObserver : LifecycleObserver {
    fun onStart(owner: LifecycleOwner)

    fun onStop(owner: LifecycleOwner)

    fun onDestroy(owner: LifecycleOwner)
}
