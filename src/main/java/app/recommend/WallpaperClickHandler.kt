/*
 * Opens the wallpaper detail screen when an item is clicked. The fragment's host is closed first.
 * The clicked wallpaper and a copy of the whole list then go into an intent tagged
 * "keyboard_page_recommend_wallpaper".
 */
package app.recommend

import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import navigation.ActivityStarter
import wallpaper.WallpaperListHost

class WallpaperClickHandler(
    private val fragment: DownloadRecommendFragment
) : WallpaperListHost() {

    override fun onItemClick(p0: List<Wallpaper>, item: Wallpaper) {
        DownloadRecommendFragment.closeHost(fragment)
        val list = ArrayList<Wallpaper>()
        list.addAll(p0)
        // requireActivity throws if the fragment is no longer attached.
        val intent = WallpaperDetailNewActivity.createIntent(
            fragment.requireActivity(), list, item, "keyboard_page_recommend_wallpaper", 4
        )
        ActivityStarter.start(fragment, intent)
    }
}
