/*
 * Lock checks for wallpapers and SelleDorChildItem; a null receiver counts as unlocked and, for
 * isFree, as free.
 */
@file:JvmName("WallpaperKt")

package com.bralerix.data.model.wallpaper

import com.bralerix.selledor.data.SelleDorChildItem

fun Wallpaper?.isLocked(): Boolean {
    return when {
        this == null -> false
        // Any unlockedType other than 1 keeps a type-1 lock, so 2 stays locked here but not for
        // SelleDorChildItem.
        this.lock.type == 1 && this.state.unlockedType != 1 -> true
        else -> false
    }
}

fun SelleDorChildItem?.isLocked(): Boolean {
    return when {
        this == null -> false
        this.lock.type == 1 && this.state.unlockedType == 0 -> true
        else -> false
    }
}

fun Wallpaper?.isFree(): Boolean {
    return when (this) {
        null -> true
        else -> this.lock.type == 0
    }
}
