/*
 * Adapts an activity into a no-argument function that returns its default ViewModel creation
 * extras, read again on every call.
 */
package com.bralerix.ui.themes.detail.style2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasGetter(
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
