/*
 * Shows a tabbed pager of wallpaper categories with a loading/error status view, a partner banner
 * and a subscribe icon. setupViews builds the adapter and links the tab strip to the pager.
 * setupObservers wires the view models, and its categories observer refills the adapter, reports
 * the current page and retries any category scroll requested before data arrived. scrollToCategory
 * and onPositionSelected both move the pager through a posted setCurrentItem, which rechecks the
 * binding when it runs. Subscription changes and becoming visible re-run refreshSubscribeState,
 * which ties the partner banner to the subscription flag.
 */
package app.wallpaper2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.ads.BaseBindingFragment
import app.galvedex.PartnerEntryViewModel
import app.galvedex.fetchPartnerEntry
import clipboard2.NoOpClickListener
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.main.MainActivity
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import sticker.store.TabConfigurator
import subscribe.Subscribe2
import com.applovin.impl.adview.activity.b.h_2
import tabs.TabSelectedListener
import theme.ui.LoadState
import track.ListPageTracker
import ui.binding.TabPagerBinding3

class WallpaperHomeFragment : BaseBindingFragment<TabPagerBinding3>() {
    @JvmField
    var adapter: WallpaperPagerAdapter? = null
    /**
     * Title asked for by scrollToCategory while no loaded category matched it. The categories
     * observer retries it, and a successful match clears it.
     */
    private var pendingCategoryTitle: String? = null
    private val homeViewModel by viewModels<HomeWallpaperViewModel>()
    private val categoryViewModel by viewModels<PartnerEntryViewModel>(
        factoryProducer = { PartnerEntryViewModel.ViewModelFactory(2) },
    )
    @JvmField
    val emptyPlaceholder = NoOpClickListener.INSTANCE

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TabPagerBinding3.inflate(inflater, container, false)

    override fun setupObservers() {
        binding.categoryStatusView.setRetryListener {
            homeViewModel.pull()
        }
        // Both indicators are cleared first, so only the state just emitted is shown. Any state
        // other than LOADING or ERROR leaves both hidden.
        homeViewModel.loadStateLiveData.observe(viewLifecycleOwner) { state ->
            binding.categoryStatusView.setErrorVisible(false)
            binding.categoryStatusView.setLoadingVisible(false)
            when (state) {
                LoadState.LOADING -> binding.categoryStatusView.setLoadingVisible(true)
                LoadState.ERROR -> binding.categoryStatusView.setErrorVisible(true)
                else -> {}
            }
        }
        homeViewModel.categoriesLiveData.observe(viewLifecycleOwner) { categories ->
            binding.tabContainer.isVisible = true
            // The list is cleared and refilled in place, then every row up to the new size is
            // flagged as changed.
            adapter?.apply {
                this.categories.clear()
                this.categories.addAll(categories)
                notifyItemRangeChanged(0, this.categories.size)
            }
            trackCurrentPage()
            binding.tabLayout.addOnTabSelectedListener(JumpTabListener(this))
            // A scroll requested before the categories loaded is retried here against the fresh
            // list.
            pendingCategoryTitle?.let { scrollToCategory(it) }
        }
        Subscribe2.subscribedState.observe(viewLifecycleOwner) {
            refreshSubscribeState()
        }
        homeViewModel.pull()
        categoryViewModel.entryLiveData.observe(viewLifecycleOwner) { entry ->
            entry.creative?.src?.let {
                Glide.with(this).load(it).into(binding.ivPartnerEntry)
                binding.ivPartnerEntry.isVisible = !Subscribe2.isSubscribed
                binding.ivPartnerEntry.setOnClickListener {
                    categoryViewModel.openPartnerPage(requireActivity(), "wallpaper_page", TrackSpec())
                }
            }
        }
        categoryViewModel.fetchPartnerEntry()
    }

    override fun setupViews() {
        adapter = WallpaperPagerAdapter(this)
        binding.viewPager2.setAdapter(adapter)
        val mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2,
            TabConfigurator(this, 2),
        )
        val resetOffscreenPageLimitTabSelectedListener = TabSelectedListener(binding.tabLayout)
        binding.tabLayout.addOnTabSelectedListener(resetOffscreenPageLimitTabSelectedListener)
        mediator.attach()
        binding.appMore.setOnClickListener {
            if (activity !is MainActivity) {
                activity?.finish()
            }
        }
        binding.ivSubscribe.setOnClickListener {
            h_2(this, 18).onClick(it)
        }
        refreshSubscribeState()
    }

    override fun onPositionSelected(position: Int) {
        super.onPositionSelected(position)
        // Decide which tab to select based on position
        val targetIndex = when (position) {
            7 -> 1
            8 -> 2
            9 -> 3
            10 -> 4
            else -> 0
        }
        // Positions 7 to 10 map to pages 1 to 4, and any other position maps to page 0. The page
        // is set only if the adapter has it. For example, position 9 with three pages gives index
        // 3, which is outside 0..2, so the pager does not move.
        val size = adapter?.itemCount ?: 0
        if (targetIndex in 0..<size) {
            // The jump runs on a later message, and _binding is read again at that point because
            // the view may be gone by then.
            _binding?.viewPager2?.post {
                _binding?.viewPager2?.setCurrentItem(targetIndex, true)
            }
        }
    }

    private fun refreshSubscribeState() {
        // The subscribe icon is always hidden here. Banner visibility changes only after an entry
        // has loaded, so an empty banner is never revealed.
        binding.ivSubscribe.isVisible = false
        if (categoryViewModel.entryLiveData.value != null) {
            binding.ivPartnerEntry.isVisible = !Subscribe2.isSubscribed
        }

    }

    fun trackCurrentPage() {
        // Reports only while resumed, with a view and at least one tab. The key ends with the
        // current page's title, or with nothing when there is no adapter or title.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val binding = _binding ?: return
        if (binding.tabLayout.tabCount <= 0) return
        val adapter = adapter
        val pageIndex = if (adapter == null) {
            ""
        } else {
            val position = binding.viewPager2.currentItem
            val title = adapter.categories.getOrNull(position)?.title.orEmpty()
            title.toString()
        }
        ListPageTracker.reportListPage(this, "wallpaper_page_$pageIndex")
        // The entry-type argument is removed once a report has been sent.
        arguments?.remove("extra_home_list_entry_type")
    }

    fun scrollToCategory(title: String) {
        val adapter = adapter
        var index = -1
        if (adapter != null) {
            // The search runs backwards, so the last matching title wins. After previous(),
            // nextIndex() is the index of the element just returned. For example, [A, B, A]
            // searched for A gives 2.
            val itr = adapter.categories.listIterator(adapter.categories.size)
            while (itr.hasPrevious()) {
                if (itr.previous().title == title) {
                    index = itr.nextIndex()
                    break
                }
            }
        }
        if (index >= 0) {
            pendingCategoryTitle = null
            _binding?.viewPager2?.post {
                _binding?.viewPager2?.setCurrentItem(index, true)
            }
        } else {
            pendingCategoryTitle = title
        }
    }

    override fun setUserVisible(visible: Boolean) {
        super.setUserVisible(visible)
        if (visible) {
            refreshSubscribeState()
            // Tracking is queued with zero delay rather than run at once, after the subscribe
            // state is refreshed.
            postDelayedIfAttached({
                            trackCurrentPage()
                        }, 0L
            )
        }
    }

    /** The companion as the Java click listeners read it (a static handle). */
    interface TabCompanion

    companion object : TabCompanion {
        @JvmField
        val companion: TabCompanion = this
    }
}
