/*
 * Supplies ViewPager2 with one page per entry in titles and creates each page's fragment through
 * the given factory.
 */
package sticker.store

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ikeyboard.theme.zombie.skull.R

/**
 * Adapter cho ViewPager2 quản lý các tab: Cool Font, Sticker, Text Art, Sound, Text Face
 */
class TabPagerAdapter(
    fragment: Fragment,
    private val fragmentFactory: (pos: Int) -> Fragment
) : FragmentStateAdapter(fragment) {

    @JvmField
    val titles = ArrayList<String>()

    init {
        titles.clear()
        // Order must match the factory positions, from 0 Cool Font through 4 Text Face. getString
        // throws if the fragment is not attached to a context.
        titles.add(fragment.getString(R.string.title_zallerio_no_lang))
        titles.add(fragment.getString(R.string.title_sticker_store))
        titles.add(fragment.getString(R.string.title_textart))
        titles.add(fragment.getString(R.string.title_sound))
        titles.add(fragment.getString(R.string.title_emotion_no_lang))
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentFactory.invoke(position)
    }

    /**
     * Five after init. titles is public and mutable, so changing it changes the page count.
     */
    override fun getItemCount(): Int = titles.size
}
