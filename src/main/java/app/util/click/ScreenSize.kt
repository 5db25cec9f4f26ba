package app.util.click

import android.content.Context
import android.content.res.Resources

/**
 * Sizes of the device screen in pixels.
 */
object ScreenSize {

    /** Width / height of the screen, worked out once by the callers that need it. */
    var ratio = 0.0f

    val width: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    val screenWidth: Int
        get() = width

    fun height(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun screenHeight(context: Context): Int = height(context)

    fun getScreenHeight(context: Context): Int = height(context)
}
