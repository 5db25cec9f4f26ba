/*
 * Supplies one preview fragment per entry of the wallpapers list, which is filled from outside, to
 * a ViewPager2. Only the page whose index equals the detail activity's view-model position is
 * marked as the default preview, and the launching intent's page_name extra is passed to every
 * fragment.
 */
package ui.wallpaper.preview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralerix.data.model.wallpaper.Wallpaper
import com.bralerix.ui.wallpaper.detail.WallpaperDetailNewActivity

class WallpaperPagerAdapter(val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val wallpapers = arrayListOf<Wallpaper>()

    override fun getItemCount(): Int {
        return wallpapers.size
    }

    override fun createFragment(position: Int): Fragment {
        val wallpaper = wallpapers[position]

        // Under any other host activity, no page is the default and pageName stays null.
        val isDefaultPreview = if (activity is WallpaperDetailNewActivity) {
            position == (activity as WallpaperDetailNewActivity)
                .getWallpaperViewModel().position
        } else {
            false
        }
        val pageName = if(activity is WallpaperDetailNewActivity){
            (activity as WallpaperDetailNewActivity).intent?.getStringExtra(
                "page_name"
            )
        }else{
            null
        }
        return WallpaperDetailPreviewFragment.newInstance(wallpaper, isDefaultPreview, pageName)
    }
}
