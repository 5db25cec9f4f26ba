package app.diy.background

import android.app.Application
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope

/** Blurs the background picture off the main thread. */
class BlurBitmapCoroutine(
    private val brightness: Int,
    private val processor: DiyBgBitmapBlurTask,
    private val bitmap: Bitmap,
    private val blur: Float,
    private val app: Application,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = processor.process(bitmap, blur, brightness)
}
