/*
 * Feeds ViewPager2 one fragment per categories entry, each built by the supplied factory from the
 * position and that entry.
 */
package app.homepager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralerix.data.model.keyboard.HomeCategory

class HomePagerAdapter(
    fragment: Fragment,
    private val factory: (position: Int, info: HomeCategory) -> Fragment
) : FragmentStateAdapter(fragment) {

    val categories = arrayListOf<HomeCategory>()

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment {
        return factory.invoke(position, categories[position])
    }

    fun getPageTitle(position: Int): CharSequence {
        // Out-of-range positions or a null title give an empty title.
        return categories.getOrNull(position)?.title.orEmpty()
    }
}
