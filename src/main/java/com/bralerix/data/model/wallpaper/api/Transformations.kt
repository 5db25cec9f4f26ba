/*
 * Extension functions turn page dataset objects into wallpaper models: a PageDataset becomes
 * WallpaperData by mapping each section, and each section maps its items through
 * PageItem.toWallpaper. Missing keys, titles and thumbnails become empty strings, missing lists
 * become empty lists, and a missing lock becomes Lock(1), while type is passed through unchanged.
 */
package com.bralerix.data.model.wallpaper.api

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.data.model.dataset.PageDataset
import com.bralerix.data.model.dataset.PageItem
import com.bralerix.data.model.dataset.PageSectionItem
import com.bralerix.data.model.dataset.ResourceWallpaperData
import com.bralerix.data.model.wallpaper.Author
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperData
import com.bralerix.data.model.wallpaper.WallpaperResContent
import com.bralerix.data.model.wallpaper.WallpaperSection

/**
 * Content and author are always empty here; only ResourceWallpaperData.toWallpaper carries real
 * content and an author name.
 */
fun PageItem.toWallpaper() = Wallpaper(key ?: "", title ?: "", type, WallpaperResContent(""), thumbUrl ?: "", Author(""), lock ?: Lock(1))

fun PageDataset.toWallpaperData(): WallpaperData {
    val data = WallpaperData(
            title,
            sections?.map {
                it.toWallpaperSection()
            } ?: emptyList(),
            offset)
    return data
}

fun PageSectionItem.toWallpaperSection(): WallpaperSection {
    val title = this.title
    val key = this.key
    val list = this.items?.map {
        it.toWallpaper()
    } ?: emptyList()
    return WallpaperSection(title, key, list)
}

/**
 * Returns null when item is null; otherwise it uses the same defaults as PageItem.toWallpaper but
 * keeps the content and author name.
 */
fun ResourceWallpaperData.toWallpaper(): Wallpaper? {
    return item?.let { resourceWallpaperItem ->
        resourceWallpaperItem.run {
            Wallpaper(
                    key ?: "",
                    title ?: "",
                    type,
                    content ?: WallpaperResContent(""),
                    thumbUrl ?: "",
                    Author(author?.name ?: ""),
                    lock ?: Lock(1))
        }
    }
}
