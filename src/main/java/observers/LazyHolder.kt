package observers

import android.widget.TextView
import com.bralerix.tortaren.DiyThemeSaveActivity

/** Hint label colour of the DIY save page's preview keys. */
class LazyHolder(private val activity: DiyThemeSaveActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.previewViews(2).forEach { (it as? TextView)?.setTextColor(value) }
    }
}
