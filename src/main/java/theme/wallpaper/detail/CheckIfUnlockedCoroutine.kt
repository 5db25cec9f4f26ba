package theme.wallpaper.detail

import androidx.fragment.app.p_2
import app.wallpaper4.RalveTraWallpaperLocalDataSource

suspend fun RalveTraWallpaperDetailViewModel.checkIfUnlocked() {
    val unlockWallPackContents =
        RalveTraWallpaperLocalDataSource.getUnlockedWallContents()

    if (unlockWallPackContents.contains(wallPack)) {
        p_2.f(3, applyStateLiveData)
    } else {
        p_2.f(1, applyStateLiveData)
    }
}
