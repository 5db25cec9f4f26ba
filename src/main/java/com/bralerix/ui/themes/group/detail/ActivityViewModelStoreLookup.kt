/*
 * Supplier of the wrapped activity's ViewModelStore, read from the activity every time it is
 * invoked.
 */
package com.bralerix.ui.themes.group.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreLookup(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
