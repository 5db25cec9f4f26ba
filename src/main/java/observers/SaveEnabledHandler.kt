package observers

import androidx.lifecycle.ViewModelProvider
import app.theme.apply.ThemeEditViewModel
import com.bralerix.tortaren.DiyThemeSaveActivity
import com.bralerix.ui.tryout.TryoutKeyboardActivity

/** Once the saved DIY theme is applied, opens it in the try-out keyboard and closes the page. */
class SaveEnabledHandler(private val activity: DiyThemeSaveActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) {
            return
        }
        val theme = ViewModelProvider(activity)[ThemeEditViewModel::class.java].savedTheme
        activity.startActivity(TryoutKeyboardActivity.newThemeIntent(activity, "diy", theme, null))
        activity.finish()
    }
}
