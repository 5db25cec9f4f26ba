/*
 * Returns the activity's default view model factory each time it is invoked, so the lookup happens
 * at call time.
 */
package com.bralerix.ui.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
