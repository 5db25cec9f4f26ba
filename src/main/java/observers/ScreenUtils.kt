package observers

import android.graphics.drawable.Drawable
import com.bralerix.tortaren.DiyThemeSaveActivity

/** Space key background of the DIY save page's preview. */
class ScreenUtils(private val activity: DiyThemeSaveActivity) : (Drawable) -> Unit {
    override fun invoke(value: Drawable) {
        activity.previewViews(3).forEach { it.background = value.copy() }
    }
}
