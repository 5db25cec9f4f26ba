/*
 * Opens the detail screen for a clicked theme. It first asks the fragment's host to close, then
 * starts an activity built from the theme with the "keyboard_page_recommend_theme" tag.
 */
package app.recommend

import android.content.Context
import com.bralerix.data.model.ThemeItem
import com.bralerix.ui.themes.detail.createThemeIntent
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment
import navigation.ActivityStarter

class ThemeClickHandler(
    private val fragment: DownloadRecommendFragment,
    private val context: Context
) : (ThemeItem) -> Unit {

    override fun invoke(themeItem: ThemeItem) {
        DownloadRecommendFragment.closeHost(fragment)
        val intent = createThemeIntent(context, themeItem.theme, "keyboard_page_recommend_theme")
        ActivityStarter.start(fragment, intent)
    }
}
