package com.quaberia.diy.theme.preview

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Steps the key effect of the DIY preview keyboard: each message redraws the next frame. */
class ClickHandler(private val layout: KeyboardViewLayout, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        layout.effectFrame++
        layout.invalidate()
    }
}
