package observers

import android.graphics.drawable.GradientDrawable
import com.bralerix.tortaren.DiyThemeSaveActivity

/** Key border colour of the DIY save page's preview: the stroke of the key backgrounds. */
class HintColorHandler(private val activity: DiyThemeSaveActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val width = Math.round(activity.resources.displayMetrics.density)
        activity.previewViews(7).forEach { (it.background as? GradientDrawable)?.setStroke(width, value) }
    }
}
