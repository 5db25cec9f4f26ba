/*
 * Supplies an activity's default ViewModel creation extras as a zero-argument function, reading
 * the property again on each call.
 */
package com.bralerix.ui.britenix.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
