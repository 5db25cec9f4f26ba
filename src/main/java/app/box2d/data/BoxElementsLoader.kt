package app.box2d.data

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.facebook.internal.j_2
import com.tallatro.jbox2d.model.BitmapElement
import java.util.concurrent.Future
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vs.j1_2

class BoxElementsLoader(
    private val context: Context,
    val onLoaded: (background: Bitmap, elements: List<BitmapElement>) -> Unit
) {

    val onError: (() -> Unit)? = null

    private val dispatcher = j_2.b() as j1_2
    private val exceptionHandler = LoaderExceptionHandler(this)
    private val pendingTasks = ArrayList<Future<Bitmap>>()

    suspend fun decodeImage(url: String): Bitmap {
        return withContext(Dispatchers.IO) {
            val futureTarget = Glide.i(context).b().Z(url).D(true).d0()
            pendingTasks.add(futureTarget)
            futureTarget.get()
        }
    }
}
