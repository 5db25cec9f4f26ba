/*
 * Function object yielding the activity's default ViewModelProvider factory, for callers that take
 * a factory supplier rather than an activity.
 */
package com.bralerix.ui.themes.group.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
