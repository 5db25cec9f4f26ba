/*
 * Writes the bitmap to a file on the IO dispatcher and sets progress to 100 whether or not the
 * write worked. It then posts the file URI, or an ErrorState(true) when the result is null.
 */
package app.puzzle.wallpaper

import android.graphics.Bitmap
import app.util.click.ErrorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PuzzleWallpaperViewModel.saveWallpaper(bitmap: Bitmap) {
    val uri = withContext(Dispatchers.IO) { saveWallpaperCoroutine(bitmap) }
    progressLiveData.value = 100
    if (uri == null) {
        errorLiveData.value = ErrorState(true)
    } else {
        uriLiveData.value = uri
    }
}
