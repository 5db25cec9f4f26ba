package com.quaberia.diy.theme.preview.layout

import android.content.Context
import android.util.AttributeSet

/** Slider of the preview panel for the opacity of the key text. */
class DiyFontAlphaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DiyButtonAlphaLayout(context, attrs)
