package device

import android.app.ActivityManager
import android.content.Context

object ActivityStarter {

    /** Whether the device runs OpenGL ES 2, which the parallax (3D) backgrounds draw with. */
    fun isSupported(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        return manager.deviceConfigurationInfo.reqGlEsVersion >= 0x20000
    }
}
