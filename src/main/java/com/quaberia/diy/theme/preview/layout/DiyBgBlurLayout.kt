package com.quaberia.diy.theme.preview.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar

/** Slider of the preview panel for the background blur (0..25); collapsed it shows no slider. */
class DiyBgBlurLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnBlurChangeListener {
        fun onBlurChanged(value: Float)
    }

    var onBlurChangeListener: ((Float) -> Unit)? = null
    private val seekBar = SeekBar(context).apply { max = MAX_BLUR }

    init {
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onBlurChangeListener?.invoke(progress.toFloat())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    fun setBlur(blur: Float) {
        seekBar.progress = blur.toInt()
    }

    fun updateExpandState(expand: Boolean) {
        seekBar.visibility = if (expand) VISIBLE else GONE
    }

    private companion object {
        const val MAX_BLUR = 25
    }
}
