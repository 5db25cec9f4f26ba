/*
 * Puts the formatted designer name on the theme detail screen.
 */
package themedetail

import android.view.View
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class DesignerNameObserver(private val activity: ThemeContentActivity) : (String?) -> Unit {
    override fun invoke(name: String?) {
        // The label is hidden on every call; a null or blank name leaves the previous name text in
        // place.
        ThemeContentActivity.getBinding(activity).designerLabel.visibility = View.GONE
        if (!name.isNullOrBlank()) ThemeContentActivity.getBinding(activity).designerName.text =
            activity.getString(R.string.theme_designer_name, name)
    }
}
