/*
 * Hands the activity's intent and special-type flag to the detail view model, and does nothing
 * when the intent is null.
 */
package com.bralerix.ui.themes.detail

class ThemeDetailIntentDispatcher(private val activity: ThemeDetailActivity) : () -> Unit {
    override fun invoke() {
        val intent = activity.intent ?: return
        activity.themeDetailViewModel.loadFromIntent(intent, activity.isSpecialType())
    }
}
