/*
 * Applies an image file as wallpaper off the main thread and reports progress, success or failure
 * through LiveData. apply marks the state as applying, then launches a coroutine that passes the
 * file to setSolidWallpaper.
 */
package puzzle.wallpaper

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.click.ErrorState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import wallpaper.download.applyWallpaper

internal class PuzzleSetWallpaperViewModel : ViewModel() {
    /**
     * Any exception in the coroutine only clears the applying state and sends no error event. This
     * covers toFile rejecting a uri whose scheme is not file, and a failure inside applyWallpaper.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        applyingState.value = false
    }

    val applyingState = MutableLiveData<Boolean>()
    val applyingStateLive: LiveData<Boolean> = applyingState

    val setResult = MutableLiveData<ErrorState<Int>>()
    val setResultLive: LiveData<ErrorState<Int>> = setResult

    val errorEvent = MutableLiveData<ErrorState<Unit>>()
    val errorEventLive: LiveData<ErrorState<Unit>> = errorEvent

    private suspend fun setSolidWallpaper(context: Context, file: File, flag: Int?) {
        withContext(Dispatchers.IO) {
            applyWallpaper(context, file, flag)
        }
        // Set after the IO work returns, back on the scope's main dispatcher; a null flag is sent
        // as 0.
        setResult.value = ErrorState(flag ?: 0)
    }

    fun apply(context: Context, filePathUri: Uri?, flag: Int?) {
        applyingState.value = true
        viewModelScope.launch(exceptionHandler) {
            val file = filePathUri?.toFile()
            // A null uri yields no file, so only an error event is sent.
            if (file == null) {
                errorEvent.value = ErrorState(Unit)
                return@launch
            }
            setSolidWallpaper(context, file, flag)
            applyingState.value = false
        }
    }
}
