/*
 * Hides the title loading view on every caption callback, then shows the caption in the title text
 * unless it is null or blank.
 */
package app.ui.callbacks

import android.view.View
import com.bralerix.ui.Sticker2ContentActivity

/**
 * Callback that binds a caption text to the sticker UI.
 */
class CaptionTextBinder(
    private val activity: Sticker2ContentActivity
) : Function1<String?, Unit> {
    override fun invoke(caption: String?) {
        // This runs before the blank check, so the loading view goes away even when no caption
        // replaces the current title text.
        Sticker2ContentActivity.getBinding(activity).titleLoadingView.visibility = View.GONE
        if (caption.isNullOrBlank()) {
            return
        }
        Sticker2ContentActivity.getBinding(activity).titleText.text = caption
    }
}
