/*
 * Publishes kbThemes joined with the result of getWallpapers to vm.idList; setting a LiveData
 * value requires the main thread.
 */
package wallpaper.list

import com.bralerix.data.model.Item
import app.wallpaper4.WallpapersLocalDataSource

@Suppress("UNCHECKED_CAST")
suspend fun syncState(vm: WallpapersViewModel, kbThemes: List<Item>) {
    val id = WallpapersLocalDataSource.getWallpapers()
    vm.idList.value = (kbThemes + id) as List<Int>
}
