/*
 * Builds a StickerViewModel from the held intent, whatever class is requested, cast to T.
 */
package sticker2

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StickerViewModelFactory(private val intent: Intent) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = StickerViewModel(intent) as T
}
