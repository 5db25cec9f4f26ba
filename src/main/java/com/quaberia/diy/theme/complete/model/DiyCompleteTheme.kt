package com.quaberia.diy.theme.complete.model

import android.graphics.Bitmap
import com.bralerix.model.CustomTheme2
import com.bralerix.plugin.track.TrackSpec
import com.quaberia.diy.theme.create.model.DiyThemeLockGroup

/**
 * What the DIY creator hands to its complete and save pages: the theme, its background bitmaps
 * (as picked, as adjusted, the default one), the locks of its parts and the tracking spec.
 */
class DiyCompleteTheme {
    var theme: CustomTheme2? = null
    var imageBitmap: Bitmap? = null
    var adjustImageBitmap: Bitmap? = null
    var hasCustomBackground = false
    var buttonThumbUrl: String? = null
    var aiTheme = false
    var track: TrackSpec? = null
    /** Types of the unlocked parts, comma separated ("0,1,3"). */
    var unlockedTypes: String? = null
    private var lockGroup: DiyThemeLockGroup? = null
    private var defaultBitmap: Bitmap? = null

    val defaultImageBitmap: Bitmap?
        get() = defaultBitmap

    fun setDefaultImageBitmap(bitmap: Bitmap?) {
        defaultBitmap = bitmap
    }

    fun getLockGroup(): DiyThemeLockGroup? = lockGroup

    fun setLockGroup(group: DiyThemeLockGroup?) {
        lockGroup = group
    }

    fun isAiTheme(): Boolean = aiTheme
}
