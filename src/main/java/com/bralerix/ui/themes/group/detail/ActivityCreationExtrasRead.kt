/*
 * Supplier that returns the held activity's default ViewModel creation extras each time it is
 * called.
 */
package com.bralerix.ui.themes.group.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasRead(
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The property is read again on every invocation.
        return activity.defaultViewModelCreationExtras
    }
}
