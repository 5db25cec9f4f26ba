package com.bralerix.ui.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A frame that keeps its content (icon and text of a button or tab) centred.
 */
class CenterTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        val lp = params as? FrameLayout.LayoutParams ?: FrameLayout.LayoutParams(params)
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER
        }
        super.addView(child, index, lp)
    }

    /** Shows or hides the button's icon, keeping its text. */
    fun setDrawableVisible(visible: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ImageView) child.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
