/*
 * Click handler that selects the fragment's resource type in the detail view model and reports a
 * show event.
 */
package app.ralvetra.detail

import android.view.View
import com.bralerix.ui.themes.group.keyboard.RalveTraKeyboardDetailFragment

class ShowIntentAction(private val fragment: RalveTraKeyboardDetailFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val owner = fragment
        // There is no progress check here, so this runs even while loading.
        owner.detailViewModel.selectResType(owner.resType)
        owner.packViewModel.reportShow(owner.activity?.intent, false, "")
    }
}
