/*
 * Exposes an activity's ViewModelStore as a zero-argument function, looked up on every invocation.
 */
package com.bralerix.ui.britenix.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
