/*
 * Holds an eraser radius and a white fill paint whose DST_OUT transfer mode clears destination
 * pixels wherever it draws; target is the view it is tied to. The radius comes from the
 * EraserOverlay styled attributes when both attrs and context are non-null, and otherwise stays 0.
 */
package app.maskview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.bralerix.plugin.R

class EraserOverlay(
    context: Context?,
    attrs: AttributeSet?,
    var target: View
) {

    var radius = 0f

    var paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        attrs?.let {
            val typedArray: TypedArray? = context?.obtainStyledAttributes(it, R.styleable.EraserOverlay)
            typedArray?.let {
                val defaultRadius = 0f
                // Reads attribute index 3 of the styleable array, defaulting to 0 when unset.
                radius = typedArray.getDimension(3, defaultRadius)
                val radiusHight = typedArray.getDimension(4, radius)
                val radiusMedium = typedArray.getDimension(5, radius)
                val radiusLow = typedArray.getDimension(1, radius)
                val radiusMinimal = typedArray.getDimension(2, radius)
                val eraseColor = typedArray.getColor(0, Color.WHITE)
                typedArray.recycle()
            }
        }
    }
}
