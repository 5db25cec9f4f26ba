/*
 * Wraps a ComponentActivity as a no-argument function that returns its ViewModelStore, fetched
 * from the activity on every invoke.
 */
package com.bralerix.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
