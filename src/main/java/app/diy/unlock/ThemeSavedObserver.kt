/*
 * Singleton callback that ignores the saved theme source, which may be null, and posts true to the
 * shared themeSaved holder.
 */
package app.diy.unlock

import app.theme2.CustomThemeSource
import tracker.DiyThemeTrackerHolder

object ThemeSavedObserver : (CustomThemeSource?) -> Unit {
    override fun invoke(value: CustomThemeSource?) {
        DiyThemeTrackerHolder.themeSaved.postValue(true)
    }
}
