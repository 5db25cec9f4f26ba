package loader

import android.content.Context
import app.misc.Sticker2Manager
import com.bralerix.model.Sticker2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Reads the sticker packs added to the keyboard off the main thread and hands them to [callback]. */
class StickerLoader(private val context: Context) {
    @JvmField var callback: ((List<Sticker2.StickerGroup>) -> Unit)? = null
    @JvmField var job: Job? = null

    fun load() {
        job?.cancel(null)
        job = MainScope().launch {
            val groups = withContext(Dispatchers.IO) { Sticker2Manager.getInstance().loadAllGroups(context) }
            callback?.invoke(groups)
        }
    }
}
