/*
 * Callable action that sets RESULT_OK on the result activity and then finishes it, so the result
 * is in place before the activity closes.
 */
package app.wallpaper3

import android.app.Activity
import com.bralerix.ui.result.WallpaperResultActivity

internal class FinishActivityAction(private val activity: WallpaperResultActivity) : () -> Unit {
    override fun invoke() {
        activity.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
