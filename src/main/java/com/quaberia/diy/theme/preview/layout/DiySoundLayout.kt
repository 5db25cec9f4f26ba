package com.quaberia.diy.theme.preview.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Sound panel of the preview (its controls are added by the sound tab). */
class DiySoundLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
