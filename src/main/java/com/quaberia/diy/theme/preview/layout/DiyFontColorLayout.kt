package com.quaberia.diy.theme.preview.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** Colour row of the preview panel for the key text; tapping the current colour expands the choices. */
class DiyFontColorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnColorChangeListener {
        fun onColorChanged(color: Int)
    }

    var listener: OnColorChangeListener? = null
    private var expanded = false
    private var onExpand: ((Boolean) -> Unit)? = null
    private val current = View(context)
    private val choices = COLORS.map { color ->
        View(context).apply {
            setBackgroundColor(color)
            visibility = GONE
            setOnClickListener { select(color) }
        }
    }

    init {
        addView(current, LayoutParams(SIZE, SIZE))
        choices.forEach { addView(it, LayoutParams(SIZE, SIZE)) }
        current.setOnClickListener { setExpanded(!expanded) }
    }

    /** Shows [color]; [onExpand] hears when the choices open or close. */
    fun bind(color: Int, onExpand: (Boolean) -> Unit) {
        current.setBackgroundColor(color)
        this.onExpand = onExpand
    }

    private fun select(color: Int) {
        current.setBackgroundColor(color)
        listener?.onColorChanged(color)
        setExpanded(false)
    }

    private fun setExpanded(expand: Boolean) {
        expanded = expand
        choices.forEach { it.visibility = if (expand) VISIBLE else GONE }
        onExpand?.invoke(expand)
    }

    private companion object {
        const val SIZE = 64
        val COLORS = intArrayOf(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA).toList()
    }
}
