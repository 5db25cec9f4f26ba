/*
 * Watches lifecycle events and acts only on ON_START, when the app enters the foreground. It marks
 * push state as foreground. It starts the ad SDK only if initialization has not begun and neither
 * ad configs nor ad loaders are present. All other events are ignored.
 */
package com.bralerix.plugin.manager

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ad.loader2.AdManager as AdConfigHolder
import loader.AdLoaderFactory
import ads2.AdManager
import push.PushManagerHost

class ProcessLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // The app is entering the foreground
                PushManagerHost.instance.state.isBackground = false
                // Without a context, only the background flag changes.
                App.getContext()?.let { context ->
                    if (AdManager.initStarted.get()) {
                        Log.w("AdPack:", " AdManager:  checkInitial()：sdk already initial")
                    } else {
                        // Both collections must be empty; if either holds entries, init is skipped
                        // but the result is still logged.
                        val isAdEmpty = AdConfigHolder.configs.isEmpty()
                                && AdLoaderFactory.items.isEmpty()
                        if (isAdEmpty) {
                            AdManager.init(context)
                        }
                        Log.i("AdPack:", " AdManager:  checkInitial()：isAdEmpty: $isAdEmpty")
                    }
                }
            }
            else -> {}
        }
    }

}
