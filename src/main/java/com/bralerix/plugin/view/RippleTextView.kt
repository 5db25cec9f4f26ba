package com.bralerix.plugin.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text button of the feed cards that shows the system ripple when pressed. */
class RippleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        val ripple = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
        if (background == null) background = ripple.getDrawable(0)
        ripple.recycle()
        isClickable = true
    }
}
