/*
 * Helpers for the theme detail screen: one applies the theme that matches a package name, and the
 * others build intents for ThemeDetailActivity with the extras it expects for the theme, push and
 * item entry points.
 */
@file:JvmName("ThemeDetailIntents")

package com.bralerix.ui.themes.detail

import android.content.Context
import android.content.Intent
import app.startup2.AppContextHolder
import app.misc.CodecHelper
import app.theme.ThemeManager
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.model.app.Item

fun preloadPackage(pkgName: String) {
    val context = AppContextHolder.getInstance().getContext()
    // Nothing is applied while CodecHelper reports that the input method needs setup.
    if (CodecHelper.needsInputMethodSetup(context)) {
        return
    }
    val themeManager = ThemeManager.Holder.INSTANCE
    // A theme that is already current is not applied again.
    if (themeManager.isCurrentTheme(pkgName)) {
        return
    }
    // Lookup order is APK themes, then pack themes, then custom themes; the first non-null match
    // is applied, and a package with no match leaves the theme unchanged.
    var targetTheme = themeManager.findApkTheme(pkgName)
        ?: themeManager.findPackTheme(pkgName)
    if (targetTheme == null) {
        // Built-in themes are only searched here; a match is not applied.
        themeManager.getBuiltInThemes().firstOrNull { it.key == pkgName }
    }
    if (targetTheme == null) {
        targetTheme = themeManager.findCustomTheme(pkgName)
    }
    targetTheme?.let {
        themeManager.applyTheme(it)
    }
}

fun createThemeIntent(context: Context, theme: Theme, source: String?): Intent {
    val intent = ThemeDetailActivity.newIntent(context, source)
    intent.putExtra("key_theme", theme)
    return intent
}

fun createPushIntent(context: Context, item: Item?, push: Int): Intent {
    val intent = ThemeDetailActivity.newIntent(context, "push")
    intent.putExtra("key_item", item)
    intent.putExtra("key_push", push)
    return intent
}

fun createItemIntent(context: Context, item: Item, source: String?, categoryName: String?, position: Int, previewHint: String?): Intent {
    val intent = ThemeDetailActivity.newIntent(context, source)
    intent.putExtra("key_item" , item)
    intent.putExtra("key_category_name", categoryName)
    // Extra keys are plain strings and must match, spelling included, the keys used where the
    // activity reads them.
    intent.putExtra("key_postion", position)
    intent.putExtra("key_preview_hint", previewHint)
    return intent
}
