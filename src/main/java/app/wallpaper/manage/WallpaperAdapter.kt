/*
 * Handles delete and click actions for the management grid by reading and writing the lists held
 * by the fragment's view model. A delete first removes the matching items from itemsData and
 * updates emptyData. It then launches the stored deletion in a coroutine picked by the wallpaper's
 * kind. A click on a type 7 wallpaper opens the auto wallpaper detail page. Any other click opens
 * the detail page with every loaded wallpaper that is not type 7.
 */
package app.wallpaper.manage

import androidx.lifecycle.viewModelScope
import app.selledor.SelleDorStore
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.bralerix.selledor.AutoWallpaperDetailActivity
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.data.model.wallpaper.WallpaperManagerItem
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import kotlinx.coroutines.launch
import app.remoteconfig.ConfigScope
import app.wallpaper4.RalveTraWallpaperLocalDataSource
import app.wallpaper4.WallpapersLocalDataSource

class WallpaperAdapter(
    groupNames: Array<String?>,
    expandableItemManager: RecyclerViewExpandableItemManager,
    private val fragment: WallpaperManagementFragment
) : WallpaperGroupAdapter(groupNames, expandableItemManager) {

    override fun onWallpaperDelete(wallpaper: Wallpaper) {
        val viewModel = fragment.viewModel
        // Every item sharing the key is removed from a copy, not only the clicked one; if
        // itemsData holds no list, the method returns before changing state or launching any
        // deletion.
        val list = viewModel.itemsData.value?.toMutableList()?.apply {
            removeAll(SameKeyPredicate(wallpaper))
        } ?: return
        viewModel.itemsData.value = list
        viewModel.emptyData.value = list.isEmpty()
        // The shown list changes before the deletion coroutine runs. Packs go to
        // deletePackWallpaper, type 7 or auto wallpapers to deleteManagerWallpaper, and all others
        // to deleteWallpaper in ConfigScope.
        if (wallpaper.isPack) {
            viewModel.viewModelScope.launch {
                deletePackWallpaper(wallpaper)
            }
        } else {
            if (wallpaper.type != 7 && !wallpaper.content.isAuto) {
                ConfigScope.launch {
                    app.wallpaper4.deleteWallpaper(wallpaper)
                }
            } else {
                viewModel.viewModelScope.launch {
                    deleteManagerWallpaper(wallpaper)
                }
            }
        }
    }

    override fun onWallpaperClick(wallpaper: Wallpaper) {
        val context = fragment.requireActivity()
        // Type 7 wallpapers open the auto wallpaper detail page
        if (wallpaper.type == 7) {
            AutoWallpaperDetailActivity.start(context, wallpaper, "mine_page_wallpaper")
        } else {
            // This reads items, not the itemsData that deletion edits; type 7 entries are left
            // out, and a null value yields an empty list.
            val list = fragment.viewModel.items.value?.let { items ->
                val list = mutableListOf<WallpaperManagerItem>()
                for (item in items) {
                    if (item.wallpaper.type != 7) {
                        list.add(item)
                    }
                }
                list
            } ?: mutableListOf()
            val wallpapers = mutableListOf<Wallpaper>().apply {
                this.addAll(list.map { it.wallpaper })
            }
            // Open Wallpaper Detail
            fragment.startActivity(
                WallpaperDetailNewActivity.newIntent(
                    context,
                    wallpapers,
                    wallpaper,
                    "mine_page_wallpaper",
                    3
                )
            )
        }
    }

}
