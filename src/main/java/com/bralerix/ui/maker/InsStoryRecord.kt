/*
 * Holds an ordered stack of stickers for a story: an optional head sticker first, then any
 * stickers passed as a list. The constructor also finds the last sticker in that stack that is not
 * a PassiveLayer. The companion's suspend factories download bitmaps and build records from them.
 * loadFromThumb makes a record from the thumbnail alone. createFrom downloads the background and
 * every layer image at once, wraps the background as the head, and keeps the layers in template
 * order.
 */
package com.bralerix.ui.maker

import android.graphics.Bitmap
import android.graphics.RectF
import android.widget.ImageView
import app.startup2.AppContextHolder
import app.image.downloadAsBitmap
import app.sticker.BitmapSticker
import app.sticker.Sticker
import com.bralerix.ui.maker.data.InsStoryTemplate
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import sticker.layer.PassiveLayer
import java.util.LinkedList

class InsStoryRecord(
    private var head: Sticker? = null,
    list: List<Sticker?>? = null
) {
    companion object {
        private val unitRect = RectF(0f, 0f, 1f, 1f)
        /**
         * Wraps the bitmap in a CENTER_CROP sticker spanning unitRect inside a PassiveLayer, for
         * the background and the thumbnail.
         */
        fun fromBitmap(bm: Bitmap, bounds: RectF): Sticker {
            val sticker = BitmapSticker(
                bm, ImageView.ScaleType.CENTER_CROP, unitRect, bounds, 0
            )
            return PassiveLayer(sticker)
        }

        /** A record of the template's thumbnail alone, shown while its layers load. */
        suspend fun loadFromThumb(url: String, bounds: RectF): InsStoryRecord {
            // If the download returns null, the result is an empty record with no head and no
            // stickers.
            val bitmap = downloadAsBitmap(url, AppContextHolder.instance.context) ?: return InsStoryRecord()
            return InsStoryRecord(fromBitmap(bitmap, bounds))
        }

        suspend fun createFrom(
            template: InsStoryTemplate,
            bounds: RectF
        ) = coroutineScope {
            val context = AppContextHolder.instance.context
            // Runs alongside the layer downloads and yields null when imgUrl is missing or its
            // download fails.
            val bgTask = async {
                val url = template.imgUrl?:return@async null
                val bg = downloadAsBitmap(url, context) ?: return@async null
                fromBitmap(bg, bounds)
            }
            // Null layers get no task, while a layer with no url or a failed download yields null
            // and is filtered out after awaitAll. For example, three layers whose second fails
            // give two stickers, still in order.
            val layers = template.layers?.mapNotNull { layer ->
                layer ?: return@mapNotNull null
                async {
                    val url = layer.url ?: return@async null
                    val bitmap = downloadAsBitmap(url, context) ?: return@async null
                    val rect = RectF(layer.x1, layer.y1, layer.x2, layer.y2)
                    BitmapSticker(
                        bitmap, ImageView.ScaleType.CENTER_INSIDE, rect, bounds, layer.type
                    )
                }
            } ?: emptyList()
            // coroutineScope returns only after every task finishes, and an exception in any task
            // cancels the others and is rethrown.
            InsStoryRecord(bgTask.await(), layers.awaitAll().filterNotNull())
        }
    }

    val records = LinkedList<Sticker?>()
    private var lastRecord: Sticker? = null

    init {
        head?.let { records.add(it) }
        // lastRecord is only searched when a list is given, so a record built from a head alone
        // leaves it null.
        list?.let {
            records.addAll(it)
            // last record that is not a passive layer, searched from the end
            val iterator = records.listIterator(records.size)
            while (iterator.hasPrevious()) {
                val sticker = iterator.previous()
                if (sticker is PassiveLayer) {
                    continue
                }
                lastRecord = sticker
                break
            }
        }
    }
}
