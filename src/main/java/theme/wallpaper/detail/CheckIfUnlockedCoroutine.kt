/*
 * Sets applyStateLiveData to 3 if the view model's wallPack is among the stored unlocked contents,
 * otherwise to 1.
 */
package theme.wallpaper.detail

import app.wallpaper4.RalveTraWallpaperLocalDataSource

suspend fun RalveTraWallpaperDetailViewModel.checkIfUnlocked() {
    val unlockWallPackContents =
        RalveTraWallpaperLocalDataSource.getUnlockedWallContents()

    if (unlockWallPackContents.contains(wallPack)) {
        applyStateLiveData.value = 3
    } else {
        applyStateLiveData.value = 1
    }
}
