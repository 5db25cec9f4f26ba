package app.diy.background

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Reads the background picture at [uri] off the main thread. */
class ParseBitmapCoroutine(
    private val handle: DiyBgBitmapHandle,
    private val app: Application,
    private val uri: Uri,
    private val needColor: Boolean,
) : suspend (CoroutineScope) -> DiyBgBitmapHandle.Result {
    override suspend fun invoke(scope: CoroutineScope) = handle.decode(app, uri, needColor)
}
