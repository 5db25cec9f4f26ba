/*
 * When given true, opens the tryout keyboard screen with tryout type 11 and finishes the current
 * activity. When given false, it does nothing.
 */
package app.ui.callbacks

import com.bralerix.ui.Sticker2ContentActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity

/**
 * Callback that launches the TryoutKeyboardActivity and finishes the current activity.
 */
class TryoutLauncher(
    private val activity: Sticker2ContentActivity
) : Function1<Boolean, Unit> {
    override fun invoke(ready: Boolean) {
        if (!ready) return
        val intent = TryoutKeyboardActivity.newThemeIntent(activity, "", null, null)
        intent.putExtra("key_tryout_type", 11)
        activity.startActivity(intent)
        // Finishing after startActivity takes this activity off the back stack.
        activity.finish()
    }
}
