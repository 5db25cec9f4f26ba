/*
 * Holds the orientation mode, callback and listener that ParallaxController uses, and a helper
 * that sends synthetic touch events.
 */
package parallax

import android.view.MotionEvent
import sticker.TouchEventListener

class OrientationState(type: Int) {
  var callback: Any? = null
  @JvmField var mode: Int
  @JvmField var listener: Any? = null
  // the touch tracker's (type 1) first pointer coordinates
  @JvmField var buffer: IntArray? = null

  init {
    if (type != 1) {
      mode = 1
    } else {
      mode = 1
      buffer = IntArray(2)
    }
  }

  companion object {
    const val MODE_PORTRAIT = 1

    @JvmStatic
    fun sendMotionEvent(
      action: Int, x: Float, y: Float, downTime: Long, eventTime: Long, listener: TouchEventListener
    ) {
      // The pooled event is recycled in finally even if the listener throws, so listeners must not
      // keep it.
      val obtain = MotionEvent.obtain(downTime, eventTime, action, x, y, 0)
      try {
        listener.onTouchEvent(obtain)
      } finally {
        obtain.recycle()
      }
    }
  }
}
