package app.wallpaper2

import androidx.lifecycle.viewModelScope
import app.wallpaper4.WallpapersLocalDataSource
import com.android.billingclient.api.x_2
import com.bralerix.data.model.Item
import kotlinx.coroutines.launch

internal fun WallpaperListViewModel.syncState(items: List<Item>) {
    viewModelScope.launch {
        val unlocks = WallpapersLocalDataSource.getUnlockWallpapers()
        favoriteIdsLiveData.value = x_2.K0(items, unlocks)
    }
}
