/*
 * Resolves a background drawable for a keyboard theme preview, shows it in an image view, and
 * returns it with an action bar color and a mask color. loadThemeBackground tries sources in a
 * fixed order and stops at the first drawable found. For this app's own package it uses only
 * bundled drawables. Otherwise it tries the theme's apk resources, then the pack theme, custom
 * theme, built-in theme and current theme, and finally bundled drawables. Along the way a
 * placeholder flag chooses between setting the drawable directly and loading it through Glide, and
 * a palette flag chooses between a fixed color and one extracted from the drawable.
 */
package tryout.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import app.startup2.AppContextHolder
import app.theme.ThemeManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Turns a missing resource into null instead of an exception, so the fallback chains below can
 * move on with plain null checks.
 */
fun getDrawableOrNull(context: Context, @DrawableRes resId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(context, resId)
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
        null
    }
}

suspend fun AppCompatImageView.loadThemeBackground(packageName: String?): ThemeStyleResult {
    val context = context
    // A null or empty packageName falls back to the current theme's key. For example, "" is looked
    // up as the current theme's key rather than as an empty name.
    val themeKey = packageName?.takeIf { it.isNotEmpty() }
        ?: ThemeManager.getInstance().getCurrentTheme(context).key
    var maskColor = context.getMaskColor()
    val result: ThemeStyleResult
    // keyboard background
    if (TextUtils.equals(packageName, context.packageName)) {
        var placeholder = false
        var bg = getDrawableOrNull(context, R.drawable.wallpaper)
        if (bg == null) {
            bg = getDrawableOrNull(context, R.drawable.keyboard_preview_screenshot)
        }
        // Only the last two bundled fallbacks count as placeholders, so they are later set
        // directly instead of being cropped by Glide.
        if (bg == null) {
            bg = getDrawableOrNull(context, R.drawable.keyboard_preview)
            placeholder = true
        }
        if (bg == null) {
            bg = getDrawableOrNull(context, R.drawable.keyboard_background)
            placeholder = true
        }
        result = ThemeStyleResult(bg)
        result.maskColor = context.getMaskColor()
        result.isPlaceholder = placeholder
        result.needsPaletteColor = true
    } else {
        var placeholder = false
        var bg: Drawable? = null
        // apk first
        ThemeManager.getInstance().findApkTheme(themeKey)?.resourceCache2?.run {
            bg = getDrawable("wallpaper")?.apply {
                placeholder = false
            } ?: getDrawable("keyboard_preview_screenshot")?.apply {
                placeholder = false
            } ?: getDrawable("keyboard_screenshot_preview")?.apply {
                placeholder = false
            } ?: getDrawable("keyboard_background")?.apply {
                placeholder = true
            }
        }
        // pack theme
        if (bg == null) {
            ThemeManager.getInstance().findPackTheme(themeKey)?.let {
                bg = it.loadDrawable("wallpaper")?.apply {
                    placeholder = false
                } ?: it.loadDrawable("keyboard_preview_screenshot")?.apply {
                    placeholder = false
                } ?: it.loadDrawable("keyboard_screenshot_preview")?.apply {
                    placeholder = false
                } ?: it.loadDrawable("keyboard_background")?.apply {
                    placeholder = true
                }
            }
        }
        // custom
        if (bg == null) {
            bg = ThemeManager.getInstance().findCustomTheme(themeKey)?.getDrawableByName("keyboardBackground")
            // A background found in a custom theme is always treated as a placeholder.
            placeholder = bg != null
        }

        var actionBarColor = -1
        var needsPaletteColor = true
        // built in
        val findBuiltIn = if (bg == null) {
            ThemeManager.getInstance().findBuiltInTheme(themeKey)
        } else {
            null
        }
        if (bg == null && findBuiltIn != null) {
            bg = findBuiltIn.let {
                val key = it.key
                // TestPos and Wind get dedicated drawables and action bar colors. Any other
                // built-in key uses its own background and the shared tryout action bar color.
                if (key == "TestPos") {
                    AppCompatResources.getDrawable(context, R.drawable.bg_keyboard_testpos_tryout)
                } else if (key == "Wind") {
                    AppCompatResources.getDrawable(context, R.drawable.bg_keyboard_wind_tryout)
                } else {
                    it.background
                }
            }
            actionBarColor = if (findBuiltIn.key == "TestPos") {
                ContextCompat.getColor(context, R.color.bg_inner_theme_testpos_action)
            } else if (findBuiltIn.key == "Wind") {
                ContextCompat.getColor(context, R.color.bg_inner_theme_wind_action)
            } else {
                ContextCompat.getColor(context, R.color.tryout_action_bar_color)
            }
            // Built-in themes use fixed colors. The mask becomes transparent_10, and disabling
            // palette extraction makes the later step return actionBarColor as is.
            maskColor = ContextCompat.getColor(context, R.color.transparent_10)
            placeholder = bg != null
            needsPaletteColor = false
        }
        // current
        if (bg == null) {
            bg = ThemeManager.getInstance().getCurrentTheme(context).background
            placeholder = bg != null
        }
        // If no theme source produced a drawable, the bundled chain is repeated and any built-in
        // colors set above are discarded.
        if (bg == null) {
            // bundled fallback images
            placeholder = false
            bg = getDrawableOrNull(context, R.drawable.wallpaper)
            if (bg == null) {
                bg = getDrawableOrNull(context, R.drawable.keyboard_preview_screenshot)
            }
            if (bg == null) {
                bg = getDrawableOrNull(context, R.drawable.keyboard_preview)
                placeholder = true
            }
            if (bg == null) {
                bg = getDrawableOrNull(context, R.drawable.keyboard_background)
                placeholder = true
            }
            result = ThemeStyleResult(bg)
            result.maskColor = context.getMaskColor()
            result.isPlaceholder = placeholder
            result.needsPaletteColor = true
        } else {
            result = ThemeStyleResult(bg)
            result.actionBarColor = actionBarColor
            result.maskColor = maskColor
            result.isPlaceholder = placeholder
            result.needsPaletteColor = needsPaletteColor
        }
    }
    // loading...
    if (result.isPlaceholder) {
        // Placeholders are posted to the view's queue and set without cropping. Every other
        // background goes through Glide with CenterCrop.
        post { setImageDrawable(result.background) }
    } else {
        Glide.with(this)
            .load(result.background)
            .transform(CenterCrop())
            .into(this)
    }
    // When palette extraction is needed, a vibrant color is taken from the background, with
    // tryout_action_bar_color passed as the default.
    val actionBarColor = if (!result.needsPaletteColor) {
        result.actionBarColor
    } else {
        context.parseVibrantColorForTheme(R.color.tryout_action_bar_color, result.background)
    }
    // wrap
    return ThemeStyleResult(result.background).apply {
        this.actionBarColor = actionBarColor
        this.maskColor = result.maskColor
    }
}

/**
 * With a null receiver this returns the default color resource directly; otherwise it extracts a
 * vibrant color from the drawable, using that same resource as the default.
 */
suspend fun Drawable?.loadRalveTraZalleRioBackground() =
    AppContextHolder.getInstance().context.let { context ->
        if (this == null) {
            ResourcesCompat.getColor(
                context.resources,
                R.color.ralvetra_zallerio_bg_default,
                null,
            )
        } else {
            context.parseVibrantColorForTheme(R.color.ralvetra_zallerio_bg_default, this)
        }
    }

/**
 * Default mask color for every path except the built-in theme branch, which replaces it with
 * transparent_10.
 */
@ColorInt
fun Context.getMaskColor(): Int {
    return ContextCompat.getColor(this, R.color.tryout_mask)
}
