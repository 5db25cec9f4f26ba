package com.quaberia.diy.theme.preview.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar

/** Slider of the preview panel for an opacity (0..255): key borders or, as [DiyFontAlphaLayout], the key text. */
open class DiyButtonAlphaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnAlphaChangeListener {
        fun onAlphaChanged(value: Int)
    }

    var listener: OnAlphaChangeListener? = null
    private val seekBar = SeekBar(context).apply { max = 255 }

    init {
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onAlphaChanged(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
    }

    fun setAlphaValue(value: Int) {
        seekBar.progress = value
    }

    /** Shows [value] and reports the user's changes to [onAlpha]. */
    fun bind(value: Int, onAlpha: (Int) -> Unit) {
        setAlphaValue(value)
        listener = OnAlphaChangeListener(onAlpha)
    }
}
