/*
 * Reports a page view through the owner whenever a tab is selected, unless the owner's arguments
 * carry entry type JUMP_TAG or JUMP_MINE.
 */
package sticker.store

import com.google.android.material.tabs.TabLayout
import track.EntryType
import app.utils.getHomeListEntryType

class TabSelectedListener(
        private val owner: StickerStoreFragment
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val entryType = owner.arguments?.getHomeListEntryType()
            if (entryType == EntryType.JUMP_TAG || entryType == EntryType.JUMP_MINE) return
            // binding!! throws if the owner's view is gone. The report itself runs on a later
            // message.
            owner.binding!!.tabLayout.post {
                owner.trackPageView()
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
