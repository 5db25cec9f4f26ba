package wallpaper

import app.wallpaper4.RalveTraWallpaperLocalDataSource
import kotlinx.coroutines.CoroutineScope
import theme.wallpaper.detail.RalveTraWallpaperDetailViewModel

/** Keeps the super theme's wallpapers unlocked once their unlock is earned. */
class WallpaperUnlockCoroutine(private val viewModel: RalveTraWallpaperDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RalveTraWallpaperLocalDataSource.unlockWallPackContent(viewModel.wallPack)
    }
}
