/*
 * Converts DiyResourceItem lists into background, button-effect, button and sound items, and
 * resolves a sound's local icon drawable. Each mapper first drops items it cannot use. It then
 * fills null strings with "" and a null lock with Lock(0).
 */
package com.quaberia.diy.theme.res.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.Lock
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound
import com.quaberia.diy.theme.res.bg.model.DiyBackgroundItem
import com.quaberia.diy.theme.res.button.model.DiyButtonItem
import com.quaberia.diy.theme.res.effect.ButtonEffectItem
import com.quaberia.diy.theme.res.sound.model.DiySoundItem

/**
 * 获取本地音频icon
 */
@SuppressLint("DiscouragedApi")
fun Sound.getLocalSoundDrawable(context: Context): Drawable? {
    val res = context.resources

    return try {
        // Looks up a drawable resource by the icon name. A null icon or an unknown name gives 0,
        // and 0 falls back to the bundled sound_item_img.
        val resId = icon?.let { res.getIdentifier(it, "drawable", context.packageName) } ?: 0
        ContextCompat.getDrawable(context, resId.takeIf { it!=0 } ?: R.drawable.sound_item_img)
    } catch (e: Exception) {
        // Any failure during the lookup also falls back to the default drawable instead of
        // propagating.
        e.printStackTrace()
        ContextCompat.getDrawable(context, R.drawable.sound_item_img)
    }
}

fun List<DiyResourceItem>.toDiyBackgroundList(groupName: String): List<DiyBackgroundItem>{
    // Only null content is dropped here. Items whose URL is empty still pass, unlike in the other
    // mappers.
    return this.filter { it.diyContent != null }.map {
        DiyBackgroundItem(
            title = it.title ?: "",
            type = it.type,
            thumbUrl = it.thumbUrl ?: "",
            key = it.key ?: "",
            diyContent = it.diyContent ?: DiyItemContent("", 0),
            authorId = it.authorId,
            lock = it.lock ?: Lock(0)
        ).apply {
            // Every background gets the caller's group name, set after construction.
            groupTitle = groupName
        }
    }
}

fun List<DiyResourceItem>.toDiyButtonEffectList(): List<ButtonEffectItem>{
    // Comparing with false drops null content and null or empty URLs in one check.
    return this.filter { it.diyContent?.isUrlNullOrEmpty() == false }.map {
        ButtonEffectItem().apply {
            title = it.title ?: ""
            key = it.key ?: ""
            // Type comes from the content, not from the item's own type field.
            type = it.diyContent?.type ?: 0
            thumbUrl = it.thumbUrl
            resourceUrl = ((it.diyContent?.resourceURL) ?: "")
            lock = it.lock ?: Lock(0)
        }
    }
}

fun List<DiyResourceItem>.toDiyButtonList(): List<DiyButtonItem>{
    return this.filter{ !it.diyContent?.resourceURL.isNullOrEmpty() }.map {
        DiyButtonItem(
            key = it.key ?: "",
            thumbUrl = it.thumbUrl ?: "",
            downloadUrl = ((it.diyContent?.resourceURL) ?: ""),
            lock = it.lock ?: Lock(0)
        ).apply { title = it.title ?: "" }
    }
}

fun List<DiyResourceItem>.toDiySoundList(): List<DiySoundItem>{
    return this.filter { it.diyContent?.isUrlNullOrEmpty() == false }.map {
        val sound = Sound().apply {
            key        = it.key
            type       = 5
            preview    = it.thumbUrl
            download_url = it.diyContent?.resourceURL ?: ""
            // The name reuses the key, or "" when the key is null, while key itself stays
            // nullable.
            name       = it.key ?: ""
            title      = it.title
        }
        DiySoundItem(sound, it.lock ?: Lock(0))
    }
}
