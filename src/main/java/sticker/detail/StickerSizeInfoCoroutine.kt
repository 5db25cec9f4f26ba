/*
 * Loads a sticker's image as a bitmap and reports its width, height and decoded byte count,
 * falling back to a default when loading fails.
 */
package sticker.detail

import app.startup2.AppContextHolder
import com.bumptech.glide.Glide
import com.bralerix.data.model.ResStickerElement
import com.bralerix.data.model.StickerSizeInfo

suspend fun getStickerSizeInfo(element: ResStickerElement): StickerSizeInfo {
    return try {
        // Decode the element's image to read its dimensions and byte count
        val bitmap = Glide.with(AppContextHolder.getInstance().getContext())
            .asBitmap()
            .load(element.url)
            .submit()
            .get()

        // byteCount is the decoded in-memory size, e.g. 100x50 at four bytes per pixel gives
        // 20000.
        StickerSizeInfo(bitmap.width, bitmap.height, bitmap.byteCount.toLong())
    } catch (e: Exception) {
        // Any exception from loading or decoding returns the shared default instead of
        // propagating.
        StickerDetailViewModel.DEFAULT_SIZE_INFO
    }
}
