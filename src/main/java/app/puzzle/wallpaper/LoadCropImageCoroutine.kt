/*
 * Decodes the picked image on the Default dispatcher, then posts it wrapped in ErrorState to
 * bitmapLiveData back on the caller's context. A failed decode posts nothing.
 */
package app.puzzle.wallpaper

import android.content.Context
import android.net.Uri
import app.util.click.ErrorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PuzzleWallpaperViewModel.loadCropImage(context: Context, uri: Uri) {
    val bitmap = withContext(Dispatchers.Default) { decodeCropBitmap(context, uri) }

    if (bitmap == null) {
        return
    }
    bitmapLiveData.value = ErrorState(bitmap)
}
