/*
 * A CardView whose look is fixed once, at construction, from two styled attributes: a mode and a
 * background colour. Material mode gives a flat, square, transparent card. Normal mode gives a
 * flat card with the default corner radius and the resolved background colour.
 */
package com.bralerix.plugin.ad

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.R.styleable

class AdContainerView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {
    companion object {
        const val MODE_NORMAL = 0
        const val MODE_MATERIAL = 1
    }

    private var mode = MODE_NORMAL
    @ColorInt private var backgroundColor = Color.WHITE
    private var cornerRadius = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, styleable.AdContainerView, 0, 0)
        // Indices 0 and 1 follow the attribute order in the AdContainerView styleable; a missing
        // mode defaults to 0, which is MODE_NORMAL.
        mode = a.getInt(0, 0)
        backgroundColor = a.getColor(1, Color.WHITE)
        // Recycling must come after every read, since the TypedArray cannot be used afterwards.
        a.recycle()
        cornerRadius =
            resources.getDimensionPixelSize(R.dimen.ad_container_default_radius).toFloat()
        // In normal mode white counts as unset, so an explicit white attribute is also replaced by
        // the resource colour.
        if (mode == MODE_NORMAL && backgroundColor == Color.WHITE) {
            backgroundColor = ContextCompat.getColor(context, R.color.ad_container_normal_bg_color)
        }
        // Material mode ignores both the resolved colour and the corner radius.
        if (mode == MODE_MATERIAL) {
            radius = 0f
            elevation = 0f
            maxCardElevation = 0f
            setCardBackgroundColor(Color.TRANSPARENT)
        } else {
            radius = cornerRadius
            elevation = 0f
            maxCardElevation = 0f
            setCardBackgroundColor(backgroundColor)
        }
    }
}
