package com.bralerix.ui.tryout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.theme.ThemeManager

/** The try-out page's tool bar: a back button and the name of the theme being tried. */
class TryToolBarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val backView = ImageView(context)
    val titleView = TextView(context)

    /** The name of the theme the bar shows. */
    var themeName: String = ""
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        backView.setImageResource(android.R.drawable.ic_menu_revert)
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setNavigationListener(listener: View.OnClickListener) {
        backView.setOnClickListener(listener)
    }

    /** Shows the name of the theme of [packageName] (the current theme when empty). */
    fun bindTheme(packageName: String) {
        val manager = ThemeManager.Holder.INSTANCE
        val theme = if (packageName.isEmpty()) {
            manager.currentTheme
        } else {
            manager.findApkTheme(packageName) ?: manager.findPackTheme(packageName)
                ?: manager.findCustomTheme(packageName) ?: manager.findBuiltInTheme(packageName)
        }
        themeName = theme?.getName() ?: packageName
        titleView.text = themeName
    }
}
