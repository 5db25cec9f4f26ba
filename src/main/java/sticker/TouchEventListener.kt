package sticker

import android.view.MotionEvent

/** Takes the touch events forwarded to a view that draws without being in a layout. */
interface TouchEventListener {
    fun onTouchEvent(event: MotionEvent): Boolean
}
