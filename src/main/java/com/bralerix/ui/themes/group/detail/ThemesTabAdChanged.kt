/*
 * Lifecycle observer whose handler branches on the event but does nothing for ON_CREATE or any
 * other event.
 */
package com.bralerix.ui.themes.group.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ThemesTabAdChanged : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {}

            else -> {}
        }
    }
}
