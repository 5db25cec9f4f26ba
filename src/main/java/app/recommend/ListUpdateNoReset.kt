package app.recommend

import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment

 class ListUpdateNoReset(
    private val fragment: DownloadRecommendFragment
) : (List<Wallpaper>) -> Unit {

    override fun invoke(p1: List<Wallpaper>) {
        fragment.updateWallpapers(p1, false)
    }
}
