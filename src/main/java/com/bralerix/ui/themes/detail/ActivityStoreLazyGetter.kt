/*
 * Returns the activity's view model store on each invocation, reading it only when a caller asks.
 */
package com.bralerix.ui.themes.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityStoreLazyGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
