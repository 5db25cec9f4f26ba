package coroutines

import android.content.Context
import android.util.TypedValue

object DimensionUtils {

    /** [dp] in pixels on the context's display, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))
}
