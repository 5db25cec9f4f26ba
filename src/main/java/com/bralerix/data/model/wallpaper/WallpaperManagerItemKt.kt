/*
 * Turns SelleDorContent, Wallpaper and WallPackContent lists into WallpaperManagerItem lists, each
 * with hasDelete false; null or empty input yields an empty list. Converted content gets
 * Lock.VIDEO and State(1).
 */
@file:JvmName("WallpaperManagerItemKt")

package com.bralerix.data.model.wallpaper

import com.zalrara.kikaguide.moduleBussiness.Lock
import com.bralerix.selledor.data.SelleDorContent
import com.bralerix.data.model.pack.WallContent
import com.bralerix.data.model.pack.WallPackContent

fun List<SelleDorContent>?.toAutoManagerItems(): List<WallpaperManagerItem> {
    return when {
        this == null || this.isEmpty() -> emptyList()
        else -> mapNotNull { WallpaperManagerItem(it.toAutoWallpaper(), false) }
    }
}

/**
 * Builds a type-7 wallpaper with an empty WallpaperResContent; a null title becomes an empty
 * string.
 */
fun SelleDorContent.toAutoWallpaper() = Wallpaper(
    key = key,
    title = title ?: "",
    type = 7,
    resContent = WallpaperResContent(),
    url = url,
    author = Author(),
    lock = Lock.VIDEO,
    state = State(1)
)

fun List<Wallpaper>?.toManagerItems(): List<WallpaperManagerItem> {
    return when {
        this == null || this.isEmpty() -> emptyList()
        else -> mapNotNull { WallpaperManagerItem(it, false) }
    }
}

fun List<WallPackContent>?.toPackManagerItems(): List<WallpaperManagerItem> {
    return when {
        this == null || this.isEmpty() -> emptyList()
        else -> ArrayList<WallpaperManagerItem>().apply {
            // Each pack adds up to two items, lockContent first with PackInfo flag true, then
            // wallContent with false; a pack with both null adds none.
            this@toPackManagerItems.forEach {
                it.lockContent?.apply {
                    val wallpaper = (toWallpaper()).apply {
                        packInfo = PackInfo(it.key ?: "", true)
                    }
                    add(WallpaperManagerItem(wallpaper))
                }
                it.wallContent?.apply {
                    val wallpaper = (toWallpaper()).apply {
                        packInfo = PackInfo(it.key ?: "", false)
                    }
                    add(WallpaperManagerItem(wallpaper))
                }
            }
        }
    }
}

/**
 * Builds a type-0 wallpaper whose resContent and url both come from imageUrl, with url falling
 * back to an empty string.
 */
fun WallContent.toWallpaper() = Wallpaper(
    key = key ?: "",
    title = title ?: "",
    type = 0,
    resContent = WallpaperResContent(imageUrl),
    url = imageUrl ?: "",
    author = Author(),
    lock = Lock.VIDEO,
    state = State(1)
)
