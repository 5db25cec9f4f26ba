package com.bralerix.ui.themes.group.zallerio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import app.zallerio.detail.ZalleRioManager
import com.bralerix.zallerio.model.ZalleRioResouce

/** The cool font of a super theme written out as a sample on the keyboard preview's colour. */
class RalveTraZalleRioLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val sampleText = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 22f
    }

    init {
        addView(sampleText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun bindViews(resource: ZalleRioResouce?) {
        resource ?: return
        sampleText.text = ZalleRioManager.getInstance().styleText(SAMPLE, resource)
    }

    fun applyBackgroundColor(color: Int?) {
        color ?: return
        setBackgroundColor(color)
    }

    private companion object {
        const val SAMPLE = "Aa Bb Cc\nHello"
    }
}
