package rk

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches [rootView]'s visible height: when the soft keyboard takes more than a quarter of [screenHeight]
 * it counts as shown, else hidden; [callbacks] hear each change.
 */
class KeyboardLayoutObserver(val rootView: View, val screenHeight: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    interface VisibilityCallback {
        fun onKeyboardShow()

        fun onKeyboardHide()
    }

    val callbacks = ArrayList<VisibilityCallback>()
    var keyboardShown = false
    private val frame = Rect()

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(frame)
        val shown = screenHeight - frame.bottom > screenHeight / 4
        if (shown == keyboardShown) {
            return
        }
        keyboardShown = shown
        for (callback in ArrayList(callbacks)) {
            if (shown) callback.onKeyboardShow() else callback.onKeyboardHide()
        }
    }
}
