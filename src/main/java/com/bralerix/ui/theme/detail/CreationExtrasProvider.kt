/*
 * Supplies an activity's default ViewModel creation extras through a function type, for
 * ViewModelLazy calls.
 */
package com.bralerix.ui.theme.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }

}
