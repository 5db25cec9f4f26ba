/*
 * Supplies the activity's default view model creation extras, reading them again at each call
 * rather than capturing them once.
 */
package com.bralerix.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasGetter(private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
