package observers

import android.view.View
import com.bralerix.tortaren.DiyThemeSaveActivity
import ui.theme.holder.ThemeKeyboardPanel

/** The save page's keyboard preview views of one ThemeKeyboardPanel.idGroups group. */
internal fun DiyThemeSaveActivity.previewViews(group: Int): List<View> {
    val root = binding.statusBinding.root
    return ThemeKeyboardPanel.idGroups[group].mapNotNull { root.findViewById<View>(it) }
}
