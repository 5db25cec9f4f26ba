/*
 * Returns the activity's default view model provider factory on each invocation, reading it only
 * when a caller asks for it.
 */
package com.bralerix.ui.themes.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
