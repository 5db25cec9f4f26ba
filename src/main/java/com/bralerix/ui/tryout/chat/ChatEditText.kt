package com.bralerix.ui.tryout.chat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The chat input of the try-out page, where the user types with the keyboard being tried. */
class ChatEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
