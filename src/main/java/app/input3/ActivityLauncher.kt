/*
 * Opens a screen from the keyboard through the most recent activity held in activityRef, but only
 * while the editor belongs to the keyboard's own package. When that path cannot be used, it hands
 * the intent to EmojiEggPrefs.launchFallback instead. Whatever sets activityRef must keep it
 * current for the direct path to be taken.
 */
package app.input3

import android.app.Activity
import android.content.Intent
import app.splash.SplashArgs
import util.EmojiEggPrefs
import app.startup2.AppContextHolder
import com.android.inputmethod.latin.LatinIME
import com.bralerix.zallerio.ZalleRioDetailActivity
import com.bralerix.ui.main.MainActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import com.bralerix.utils.IntentPack
import app.input2.InputManager
import java.lang.ref.WeakReference

object ActivityLauncher {

    @JvmField
    val activityClasses: List<Class<out Activity>> = listOf(
        MainActivity::class.java,
        ZalleRioDetailActivity::class.java,
        TryoutKeyboardActivity::class.java
    )

    @JvmField
    var activityRef: WeakReference<Activity>? = null

    /**
     * Default entry point; it always allows the target to be wrapped in an IntentPack.
     */
    fun launch(intent: Intent, args: SplashArgs, finishCurrent: Boolean = false) {
        launch(intent, args, finishCurrent, skipIntentPack = false)
    }

    @JvmStatic
    fun launch(intent: Intent, args: SplashArgs, finishCurrent: Boolean, skipIntentPack: Boolean) {
        // The direct path needs the focused editor to share the keyboard's package. If both
        // package names are null, they still compare equal.
        if (InputManager.instance.editorInfo?.packageName == LatinIME.context?.packageName) {
            val activity = activityRef?.get()
            var handled = false
            if (activity != null && !activity.isFinishing) {
                // The match is a case-insensitive substring check, so any class name containing
                // MainActivity counts.
                val isMain = intent.component?.className?.contains("MainActivity", true) == true
                if (isMain && !skipIntentPack) {
                    // Wrap the original target so the main screen can forward it.
                    intent.putExtra("key_intent", IntentPack(intent.component?.className, intent.extras))
                }
                activity.startActivity(intent)
                // MainActivity itself is never finished, even when finishCurrent is set.
                if (finishCurrent && activity::class.java != MainActivity::class.java) {
                    activity.finish()
                }
                handled = true
            }
            // A missing or finishing activity leaves handled false, so control falls through to
            // the fallback launch.
            if (handled) return
        }
        EmojiEggPrefs.launchFallback(AppContextHolder.getInstance().context, args, intent)
    }
}
