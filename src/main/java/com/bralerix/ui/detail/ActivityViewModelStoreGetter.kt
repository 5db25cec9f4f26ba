/*
 * Returns the activity's view model store on each invocation instead of holding a reference to the
 * store.
 */
package com.bralerix.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
