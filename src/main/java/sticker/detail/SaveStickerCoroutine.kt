/*
 * Saves a sticker item as a group through the sticker manager, sized from the first config's
 * decoded image or the 100×100 default. It sends a local sticker-added broadcast only when the
 * save reports success. If there is no application context, it returns without saving.
 */
package sticker.detail

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.startup2.AppContextHolder
import com.bralerix.data.model.ResStickerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.misc.Sticker2Manager

suspend fun saveSticker(item: ResStickerItem) {
    val context = AppContextHolder.getInstance().getContext() ?: return

    // A missing content, empty configs or a null first config all fall back to the default size.
    val element = item.stickerContent?.stickerConfigs?.firstOrNull()
    val sizeInfo = if (element != null) {
        withContext(Dispatchers.IO) {
            getStickerSizeInfo(element)
        }
    } else {
        StickerDetailViewModel.DEFAULT_SIZE_INFO
    }
    val stickerGroup = item.toStickerGroup(sizeInfo)
    if (Sticker2Manager.getInstance().saveGroup(context, stickerGroup)) {
        val intent = Intent("com.ikeyboard.theme.zombie.skull.sticker_added")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
