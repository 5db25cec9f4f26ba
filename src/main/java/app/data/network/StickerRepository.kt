/*
 * Pages stickers from the first sticker_main category, 20 per call, and keeps that category's key
 * between calls. Any exception yields an empty list.
 */
package app.data.network

import com.bralerix.data.model.ResStickerItem
import data.remote.DatasetRemoteDataSource

object StickerRepository {
    private var lastSectionKey: String? = null

    suspend fun fetchStickerList(offset: Int): List<ResStickerItem> {
        return try {
            val currentKey = lastSectionKey
            // 没有已缓存的分类 key 或请求首页时，重新获取分类
            if (currentKey.isNullOrEmpty() || offset <= 0) {
                val sections = DatasetRemoteDataSource.instance.getStickerCategory("sticker_main")
                val section = sections.firstOrNull()
                lastSectionKey = section?.key
            }
            // No category means an empty list.
            val sectionKey = lastSectionKey ?: return emptyList()
            DatasetRemoteDataSource.instance.getStickerList(sectionKey, offset, 20)
        } catch (e: Exception) {
            ArrayList()
        }
    }
}
