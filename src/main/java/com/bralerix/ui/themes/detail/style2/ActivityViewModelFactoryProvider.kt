/*
 * Adapts an activity into a no-argument function that returns its default ViewModel provider
 * factory, read again on every call.
 */
package com.bralerix.ui.themes.detail.style2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
