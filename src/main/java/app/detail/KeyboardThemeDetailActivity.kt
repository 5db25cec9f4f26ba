package app.detail

import com.bralerix.ui.themes.detail.ThemeDetailActivity

/** The theme detail opened from the keyboard; [source] is where in the keyboard it was opened from. */
class KeyboardThemeDetailActivity : ThemeDetailActivity() {

    companion object {
        var source = ""
    }
}
