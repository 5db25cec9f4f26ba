package com.bralerix.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Arrow of an expandable group header: points down when expanded, right when collapsed. */
class ExpandableItemIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var expanded = false

    init {
        if (drawable == null) setImageResource(android.R.drawable.arrow_down_float)
        rotation = -90f
    }

    fun setExpandedState(isExpanded: Boolean, animate: Boolean) {
        if (expanded == isExpanded && !animate) return
        expanded = isExpanded
        val target = if (isExpanded) 0f else -90f
        animate().cancel()
        if (animate) animate().rotation(target).setDuration(200).start() else rotation = target
    }
}
