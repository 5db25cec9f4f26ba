/*
 * Wraps a detail activity so that invoking this object starts its view model download with the
 * application context.
 */
package theme.pack.detail

import com.bralerix.ui.themes.group.detail.RalveTraDetailActivity

class RalveTraDetailInitLambda(val activity: RalveTraDetailActivity) :
    () -> Unit {
    override fun invoke() {
        with(activity) {
            ralveTraViewModel.download(applicationContext)
        }
    }
}
