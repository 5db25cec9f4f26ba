/*
 * Returns the activity's default view model creation extras on each invocation, reading them only
 * when a caller asks.
 */
package com.bralerix.ui.themes.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLazyGetter(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        return defaultViewModelCreationExtras
    }
}
