package observers

import com.bralerix.tortaren.DiyThemeSaveActivity

/** Key border style of the DIY save page's preview: 0 draws the keys without background. */
class KeyBorderColorHandler(private val activity: DiyThemeSaveActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        if (value == 0) {
            activity.previewViews(7).forEach { it.background = null }
        }
    }
}
