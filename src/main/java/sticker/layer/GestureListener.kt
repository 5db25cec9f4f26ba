package sticker.layer

import android.view.MotionEvent

interface GestureListener {
    fun hitTest(x: Float, y: Float): Boolean

    fun performAction(): Boolean

    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float)

    fun reset()
}
