/*
 * Gives ViewModelProvider a ThemeEditViewModel built from this factory's intent, whatever
 * modelClass is requested.
 */
package app.theme.apply

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ThemeEditViewModelFactory(val intent: Intent) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ThemeEditViewModel(intent) as T
}
