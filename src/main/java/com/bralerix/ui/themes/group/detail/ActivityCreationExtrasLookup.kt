/*
 * Function object that hands back the wrapped activity's default ViewModel creation extras
 * whenever invoked.
 */
package com.bralerix.ui.themes.group.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasLookup(
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Read from the activity on each call; nothing is cached here.
        return activity.defaultViewModelCreationExtras
    }
}
