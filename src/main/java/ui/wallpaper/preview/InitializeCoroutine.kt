/*
 * Loads a wallpaper's full resource inside a coroutine and publishes it through the preview view
 * model's LiveData. Loading goes on and empty off first. A null fetch ends with loading off and
 * empty on. Otherwise the passed wallpaper's state is copied onto the fetched one, which is stored
 * before lock state and content are computed.
 */
package ui.wallpaper.preview

import app.data.network.WallpaperRepository
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.set
import kotlinx.coroutines.CoroutineScope

class InitializeCoroutine(
    private val viewModel: WallpaperDetailPreviewViewModel,
    private val wallpaper: Wallpaper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel._loadingLiveData.setValue(true)
        viewModel._emptyLiveData.setValue(false)
        val fetched = WallpaperRepository.getWallpaperResource(wallpaper)
        if (fetched == null) {
            viewModel._loadingLiveData.setValue(false)
            viewModel._emptyLiveData.setValue(true)
            return
        }
        fetched.state.set(wallpaper.state)
        viewModel.wallpaper = fetched
        // Must follow the assignment above, because updateLockState reads the view model's
        // wallpaper field and returns early while it is null.
        viewModel.updateLockState()
        val contentObservable = viewModel._contentLiveData
        val resContent = fetched.content
        val content = viewModel.download(resContent)
        contentObservable.setValue(content)
        viewModel._loadingLiveData.setValue(false)
    }
}
