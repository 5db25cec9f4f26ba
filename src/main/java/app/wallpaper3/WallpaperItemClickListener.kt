/*
 * On a click, opens the detail screen with all wallpapers from the current list and the clicked
 * wallpaper as the starting one. Clicks on items that are not WallpaperItem do nothing.
 */
package app.wallpaper3

import com.bralerix.data.model.Item
import com.bralerix.data.model.WallpaperItem
import com.bralerix.ui.result.WallpaperResultActivity
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity
import wallpaper.list.WallpaperListAdapter

class WallpaperItemClickListener(
    private val activity: WallpaperResultActivity,
    list: ArrayList<Item>
) : WallpaperListAdapter(list) {

    override fun refresh(list: List<Item>, clickItem: Item) {
        val wallpaperItem = clickItem as? WallpaperItem ?: return
        val wallpapers = ArrayList<Any>().apply {
            // Only WallpaperItem entries are kept, so positions in this list differ from adapter
            // positions whenever other item types sit between them.
            val filter = list.filterIsInstance<WallpaperItem>()
            addAll(filter.map { it.wallpaper })
        }
        val intent = WallpaperDetailNewActivity.newInstance(
            activity,
            wallpapers,
            wallpaperItem.wallpaper,
            "apply_success",
            4
        )
        activity.startActivity(intent)
    }
}
