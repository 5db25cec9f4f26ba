/*
 * Handles a nullable label delivered as a one-argument function. It always hides the title loading
 * view first. A non-blank label becomes the title text, with the GIF icon on its left, spaced 5 dp
 * from the text.
 */
package app.ui.callbacks

import android.view.View
import app.startup2.AppContextHolder
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.Sticker2ContentActivity
import coroutines.DimensionUtils

/**
 * Callback that binds a GIF label to the sticker UI, prepending the GIF icon drawable.
 */
class GifLabelBinder(
    private val activity: Sticker2ContentActivity
) : Function1<String?, Unit> {
    override fun invoke(label: String?) {
        Sticker2ContentActivity.getBinding(activity).titleLoadingView.visibility = View.GONE
        // The loading view is hidden before this check, so a null or blank label still clears it,
        // and the title keeps its earlier text.
        if (label.isNullOrBlank()) {
            return
        }
        with(Sticker2ContentActivity.getBinding(activity).titleText) {
            text = label
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gifsticker, 0, 0, 0)
            // The 5 dp are converted to pixels with the context held by AppContextHolder, not with
            // the activity.
            compoundDrawablePadding = DimensionUtils.dpToPx(
                AppContextHolder.getInstance().context, 5f
            )
        }
    }
}
