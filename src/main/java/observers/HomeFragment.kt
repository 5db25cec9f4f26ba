package observers

import com.bralerix.tortaren.DiyThemeSaveActivity

/** Divider colour between the DIY save page's preview keys. */
class HomeFragment(private val activity: DiyThemeSaveActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.previewViews(5).forEach { it.setBackgroundColor(value) }
    }
}
