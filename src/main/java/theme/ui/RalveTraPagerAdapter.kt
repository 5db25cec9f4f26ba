/*
 * Pager adapter that serves ViewPager2 pages from a fixed list of fragments, with a titles list
 * carried alongside.
 */
package theme.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bralerix.data.model.pack.RalveTraPageItem

class RalveTraPagerAdapter(
    fragmentActivity: FragmentActivity,
    val titles: List<RalveTraPageItem>,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Page count comes from fragments only; titles is not consulted.
     */
    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance passed in rather than creating a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
