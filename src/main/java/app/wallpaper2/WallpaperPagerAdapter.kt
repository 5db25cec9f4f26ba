package app.wallpaper2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralerix.data.model.wallpaper.WallpaperCategory

/** One wallpaper list page per category of the wallpaper tab. */
class WallpaperPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    val categories = arrayListOf<WallpaperCategory>()

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment = WallpaperFragment.newInstance(categories[position])
}
