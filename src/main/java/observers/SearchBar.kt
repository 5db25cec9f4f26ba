package observers

import com.bralerix.tortaren.DiyThemeSaveActivity

/** Key inset of the DIY save page's preview keys. */
class SearchBar(private val activity: DiyThemeSaveActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.previewViews(7).forEach { it.setPadding(value, value, value, value) }
    }
}
