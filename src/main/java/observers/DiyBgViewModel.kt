package observers

import android.graphics.drawable.Drawable
import com.bralerix.tortaren.DiyThemeSaveActivity

/** Function key background of the DIY save page's preview. */
class DiyBgViewModel(private val activity: DiyThemeSaveActivity) : (Drawable) -> Unit {
    override fun invoke(value: Drawable) {
        activity.previewViews(8).forEach { it.background = value.copy() }
    }
}
