/*
 * Gson maps theme_list here. EMPTY is a shared instance whose themes is null.
 */
package com.bralerix.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme

@Keep
data class ThemeList(@SerializedName("theme_list") val themes: List<Theme>?) {
    companion object {
        val EMPTY = ThemeList(null)
    }
}
