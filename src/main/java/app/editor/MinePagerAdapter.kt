/*
 * Builds the eight pages of the "mine" pager by position and registers the shared TabCallback on
 * each one, so the host learns which page is current. Position 3 also gets a source-type argument
 * and starts non-editable.
 */
package app.editor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.wallpaper.manage.WallpaperManagementFragment
import zallerio.list.ZalleRioPage
import sound.list.SoundPage
import sticker.store.LocalEmojiFragment
import sticker.store.StickerManagementFragment
import sticker.store.TabCallback
import sticker.store.ThemeLocalFragment
import textart.TextArtPage
import textface.TextFacePage

class MinePagerAdapter(@JvmField val fragment: Fragment, private val editManager: TabCallback) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 6 are listed explicitly; every other position, here only 7, creates a
        // TextFacePage.
        val page = when (position) {
            0 -> ThemeLocalFragment().also {
                it.registerCallback(editManager)
            }

            1 -> WallpaperManagementFragment().also {
                it.arguments = Bundle()
                it.registerCallback(editManager)
            }

            2 -> LocalEmojiFragment().also {
                it.registerCallback(editManager)
            }

            3 -> StickerManagementFragment().also {
                // Keeps any arguments already set and creates a Bundle only when there are none.
                if (it.arguments == null) {
                    it.arguments = Bundle()
                }
                it.arguments?.putInt("extra_source_type", 2)
                it.setEditable(false)
                it.registerCallback(editManager)
            }

            4 -> ZalleRioPage().also {
                it.registerCallback(editManager)
            }

            5 -> TextArtPage().also {
                it.registerCallback(editManager)
            }

            6 -> SoundPage().also {
                it.registerCallback(editManager)
            }

            else -> TextFacePage().also {
                it.registerCallback(editManager)
            }
        }
        return page
    }

    override fun getItemCount(): Int {
        // Must match the number of pages built above; a larger value would make TextFacePage
        // repeat.
        return 8
    }
}
