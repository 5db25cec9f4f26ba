/*
 * Creates an EmoticonContentViewModel from the held intent for whatever class is requested, cast
 * to the requested type.
 */
package emoticon.ui

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EmoticonViewModelFactory(private val intent: Intent) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EmoticonContentViewModel(intent) as T
    }
}
