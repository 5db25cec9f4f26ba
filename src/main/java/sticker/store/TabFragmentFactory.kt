/*
 * Builds a new fragment for a pager position each time TabPagerAdapter asks for one.
 */
package sticker.store

import android.os.Bundle
import androidx.fragment.app.Fragment
import zallerio.list.ZalleRioListFragment
import textface.TextFaceFragment
import sound.list.SoundListFragment
import app.britenix.viewmodel.BritenixListFragment
import app.sticker3.StickerListFragment

/**
 * Factory tạo Fragment instances cho từng tab
 */
object TabFragmentFactory : (Int) -> Fragment {

    /**
     * Positions 1 to 4 match the store tabs. 0 and any other value fall to the Cool Font list,
     * ZalleRioListFragment.
     */
    override fun invoke(position: Int): Fragment = when (position) {
        1 -> StickerListFragment.newInstance(null, "customize_page_Sticker")
        2 -> BritenixListFragment.newInstance("", "customize_page_textart")
        3 -> SoundListFragment().apply { arguments = Bundle() }
        4 -> TextFaceFragment()
        else -> ZalleRioListFragment.newInstance("", "")
    }

}
