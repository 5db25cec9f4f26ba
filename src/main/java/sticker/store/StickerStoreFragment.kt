/*
 * Hosts five tabbed pages in a ViewPager2 linked to a TabLayout, with pages built by
 * TabFragmentFactory through TabPagerAdapter. When a tab is selected, TabIconUpdater swaps icons
 * and stores the index in currentTab. TabSelectedListener then asks trackPageView to report the
 * page under the name from currentTabName. currentTab restores the page when the fragment becomes
 * visible again. Reports are sent only while the lifecycle is at least RESUMED.
 */
package sticker.store

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.zombie.skull.R
import app.ads.BaseBindingFragment
import com.applovin.impl.adview.activity.b.h_2
import app.analytics3.TaFeedNaBase
import app.feature.config.DetailNaConfig
import subscribe.Subscribe2
import track.ListPageTracker
import ui.binding.TabPagerBinding

/**
 * Main container for the sticker store.
 * Holds tabs: Cool Font, Sticker, Text Art, Sound, Text Face.
 */
class StickerStoreFragment : BaseBindingFragment<TabPagerBinding>() {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Page indexes matching TabFragmentFactory positions: 1 sticker, 2 text art, 3 sound, 4 text
     * face.
     */
    private var stickerTabIndex: Int = 1
    private var textArtTabIndex: Int = 2
    private var soundTabIndex: Int = 3
    private var textFaceTabIndex: Int = 4
    @JvmField
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Last selected tab index, written by TabIconUpdater and restored without animation in
     * onVisibilityChanged.
     */
    private var currentTab = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabPagerBinding {
        return TabPagerBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        arguments?.getString("key_source")
        binding!!.appMore.setOnClickListener  {
            h_2(this, 16).onClick(it)
        }
        binding!!.ivSubscribe.setOnClickListener  {
       }
        // Initialize ViewPager2
        pagerAdapter = TabPagerAdapter(this, TabFragmentFactory)
        binding!!.viewpager2.adapter = pagerAdapter

        // Setup TabLayout with ViewPager2
        TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewpager2
        ) { tab, position ->
        }.attach()

        // Update tab icons based on selection state
        binding!!.tabLayout.addOnTabSelectedListener(TabIconUpdater(binding!!.tabLayout))
        binding!!.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))

        // Initialize subscribe button visibility
        hideSubscribeButton()

    }

    override fun observeSubscription() {
        // Any change in subscription state, subscribed or not, hides the button. Observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        Subscribe2.subscribedState.observe(viewLifecycleOwner) { subscribed ->
            hideSubscribeButton()
        }
    }

    /**
     * Maps an outside position to a page: 2 goes to text art (2), 3 to text face (4), 4 to sound
     * (3), 5 to sticker (1), and anything else to page 0.
     */
    override fun onPositionSelected(position: Int) {
        super.onPositionSelected(position)
        when (position) {
            2 -> postTabSelection(textArtTabIndex)
            3 -> postTabSelection(textFaceTabIndex)
            4 -> postTabSelection(soundTabIndex)
            5 -> postTabSelection(stickerTabIndex)
            else -> postTabSelection(0)
        }
    }

    /**
     * Returns null when there is no binding or adapter, when no tab is selected (position -1), or
     * when the index is past the adapter count. Otherwise index 2, for example, gives Textart.
     */
    fun currentTabName(): String? {
        val binding = binding ?: return null
        val adapter = pagerAdapter ?: return null
        val index = binding.tabLayout.selectedTabPosition
        if (index < 0 || index >= adapter.itemCount) return null
        return when (index) {
            0 -> "Cool Font"
            1 -> "Sticker"
            2 -> "Textart"
            3 -> "Sound"
            4 -> "Text Face"
            else -> "Cool Font"
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A report is scheduled only when the fragment becomes shown, 50 ms later, through
        // postDelayedIfAttached.
        if (!hidden) {
            postDelayedIfAttached({
                trackPageView();
            }, 50L)
        }
    }

    override fun onResume() {
        super.onResume()
        postDelayedIfAttached({
            trackPageView()
        }, 50L)
        activity?.let {activity ->
            DetailNaConfig.load(activity)
            TaFeedNaBase.FeedNaKindC.load(activity)
        }

    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if(visible){
            hideSubscribeButton()
            // Re-sets the adapter and returns to currentTab without animation, on a later message
            // through a zero delay.
            postDelayedIfAttached({
                binding?.viewpager2?.let {
                    it.adapter = pagerAdapter
                    it.setCurrentItem(currentTab, false)
                }
            }, 0L)
        }
    }


    fun trackPageView() {
        // Reports nothing unless resumed. This also filters the delayed calls from
        // onHiddenChanged, onResume and TabSelectedListener that arrive outside that state.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val binding = binding ?: return
            if (binding.tabLayout.tabCount <= 0) return
            val pos = currentTabName();
            ListPageTracker.reportListPage(
                this, "customize_page_" + (pos
                    ?: "")
            )
            arguments?.remove("extra_home_list_entry_type")
        }
    }





    fun hideSubscribeButton() {
        binding!!.ivSubscribe.visibility = View.GONE

    }


    override fun getFragmentName(): String {
        return "sticker2_store_in_navigation_activity"
    }


    private fun postTabSelection(position: Int) {
        // Posting runs the switch on a later main-thread message. binding? makes it a no-op if the
        // view is gone by then, and false turns off the scroll animation.
        handler.post {
            binding?.viewpager2?.let {
                it.setCurrentItem(position, false)
            }
        }
    }






    /**
     * Custom listener để cập nhật icon tab theo trạng thái selected
     */
    private inner class TabIconUpdater(
        private val tabLayout: TabLayout
    ) : TabLayout.OnTabSelectedListener {

        /**
         * The index is stored first so both the icon choice and later restores use it. Positions 4
         * and above get the text face icon.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            currentTab = tab.position
            val tabView = tabLayout.getTabAt(currentTab)?.customView ?: return
            val icon = tabView.findViewById<ImageView>(R.id.tabIcon)
            icon.setImageResource(
                when (currentTab) {
                    0 -> R.drawable.ic_theme_tab_zallerio_selected
                    1 -> R.drawable.ic_theme_tab_sticker_selected
                    2 -> R.drawable.ic_theme_tab_textart_selected
                    3 -> R.drawable.ic_theme_tab_sound_selected
                    else -> R.drawable.ic_theme_tab_textface_selected
                }
            )
        }

        /**
         * TabLayout reports the old tab as unselected before the new one as selected. So every
         * icon is reset to normal here, then onTabSelected marks the new tab.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Update icons for all tabs
            for (i in 0 until tabLayout.tabCount) {
                val tabView = tabLayout.getTabAt(i)?.customView ?: continue
                val icon = tabView.findViewById<ImageView>(R.id.tabIcon)
                icon.setImageResource(getTabIcon(i))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Not used
        }
    }

    companion object TabIconResolver {
        /**
         * Normal-state icon for each position. Position 4, anything larger and negative positions
         * all fall to the text face icon.
         */
        fun getTabIcon(position: Int): Int {
            return when (position) {
                0 -> R.drawable.ic_theme_tab_zallerio_normal
                1 -> R.drawable.ic_theme_tab_sticker_normal
                2 -> R.drawable.ic_theme_tab_textart_normal
                3 -> R.drawable.ic_theme_tab_sound_normal
                else -> R.drawable.ic_theme_tab_textface_normal
            }
        }
    }







}
