/*
 * Click listener that forwards a click only when more than 1000 ms of wall-clock time has passed
 * since the last forwarded one.
 */
package app.utils

import android.util.Log
import android.view.View
import app.agent.AgentCore

//用于防止按钮被频繁点击
class DebouncedClickListener(
    private val callback: (View) -> Unit,

) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Example: clicks at t, t+800 and t+1001 ms forward the first and third. Dropped clicks do
        // not restart the window.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime
            callback(v)
        } else {
            // 快速点击(防抖)
            if (AgentCore.initialized) {
                Log.d("ThemeLog", "fast click: $v")
            }
        }
    }
}
