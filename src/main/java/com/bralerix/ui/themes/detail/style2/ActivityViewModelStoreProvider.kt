/*
 * Wraps a ComponentActivity so that each call to invoke returns that activity's own
 * ViewModelStore.
 */
package com.bralerix.ui.themes.detail.style2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
