package observers

import android.widget.ImageView
import android.widget.TextView
import com.bralerix.tortaren.DiyThemeSaveActivity

/** Key text colour of the DIY save page's preview: labels, function keys and icons. */
class AdRegistry(private val activity: DiyThemeSaveActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        for (group in intArrayOf(1, 3, 4)) {
            activity.previewViews(group).forEach { (it as? TextView)?.setTextColor(value) }
        }
        activity.previewViews(6).forEach { (it as? ImageView)?.setColorFilter(value) }
    }
}
