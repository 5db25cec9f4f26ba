/*
 * Publishes the positions of themes whose wallpaper key is already stored locally.
 */
package wallpaper.list

import com.bralerix.data.model.Item
import com.bralerix.data.model.WallpaperItem
import app.wallpaper4.WallpapersLocalDataSource

suspend fun syncState(vm: WallpapersViewModel, kbThemes: List<Item>) {
    val keys = WallpapersLocalDataSource.getWallpapers().mapTo(HashSet()) { it.key }
    // Indices keep list order, and the key set makes each membership check a hash lookup.
    vm.idList.value = kbThemes.indices.filter { (kbThemes[it] as? WallpaperItem)?.wallpaper?.key in keys }
}
