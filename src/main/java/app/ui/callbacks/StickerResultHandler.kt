package app.ui.callbacks

import android.content.Intent
import com.bralerix.ui.Sticker2ContentActivity

/**
 * Callback that sets the activity result with the given intent.
 */
class StickerResultHandler(
    private val activity: Sticker2ContentActivity
) : Function1<Intent?, Unit> {
    override fun invoke(intent: Intent?) {
        activity.setResult(32768, intent)
    }
}
