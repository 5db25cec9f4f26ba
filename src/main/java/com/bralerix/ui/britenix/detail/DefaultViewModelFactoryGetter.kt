/*
 * Wraps an activity so its default ViewModel provider factory can be passed where a zero-argument
 * function is expected, read anew each call.
 */
package com.bralerix.ui.britenix.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
