package com.quaberia.diy.theme.complete.model

import android.net.Uri
import com.bralerix.data.model.font.FontInfo
import com.zalrara.kikaguide.moduleBussiness.sound.model.Sound

/**
 * A locked part of a DIY theme on the complete page: [type] 0 background, 1 button, 2 sound,
 * 3 font, 4 key effect; [imgUrl] its thumbnail (empty for a local background or font).
 */
class DiyUnlockItem(val type: Int, val imgUrl: String) {
    var localImageUri: Uri? = null
        private set
    var hasCustomBackground = false
        private set
    var fontInfo: FontInfo? = null
        private set
    var sound: Sound? = null
        private set
    var hasUnlocked = false
        private set
    var enabledUnlock = true
    var hasLoading = false

    fun setLocalImageUri(uri: Uri?) {
        localImageUri = uri
    }

    fun setHasCustomBackground(custom: Boolean) {
        hasCustomBackground = custom
    }

    fun setFontInfo(info: FontInfo?) {
        fontInfo = info
    }

    fun setSound(value: Sound?) {
        sound = value
    }

    fun setHasUnlocked(unlocked: Boolean) {
        hasUnlocked = unlocked
    }
}
