/*
 * For a non-blank theme name, opens KeyboardTryActivity with that name and then closes the detail
 * screen.
 */
package themedetail

import android.content.Intent
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.KeyboardTryActivity
import com.bralerix.ui.theme.detail.ThemeContentActivity

internal class TryKeyboardObserver(private val activity: ThemeContentActivity) : (String?) -> Unit {
    override fun invoke(name: String?) {
        if (!name.isNullOrBlank()) {
            // key_locked is true only when key_category_name matches the For You title; a missing
            // extra is null and compares false.
            val viewFromForYou = (activity.intent.getStringExtra("key_category_name")
                == activity.getString(R.string.title_category_foryou))
            val intent = Intent(activity, KeyboardTryActivity::class.java)
            intent.putExtra("type", "theme")
            intent.putExtra("name", name)
            intent.putExtra("key_locked", viewFromForYou)
            intent.putExtra("index", -1)
            activity.startActivity(intent)
            // Finishing after startActivity means pressing back on the try screen skips this
            // detail screen.
            activity.finish()
        }
    }
}
