/*
 * Builds a tabbed home screen from a ViewPager2 and a TabLayout. HomePagerAdapter creates the
 * pages through HomeTabFactory, and a TabLayoutMediator links the pager to the tabs. The adapter's
 * category list is filled from KeyboardHomeViewModel, while PartnerEntryViewModel supplies an
 * optional partner image. A page callback keeps the selected index in currentPage, which count()
 * returns. A page-tracking report is sent when categories arrive and whenever the fragment becomes
 * visible to the user.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.galvedex.PartnerEntryViewModel
import app.galvedex.fetchPartnerEntry
import app.callback.Countable
import app.config.HomeConfig
import app.homepager.HomePagerAdapter
import app.tab.AnimationConstants
import app.tab.TabLayoutScrollListener
import com.applovin.impl.mediation.debugger.ui.a.m_2
import com.bralerix.plugin.track.TrackSpec
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.ikeyboard.theme.zombie.skull.BuildConfig
import diy.event.DiyPageEnterI
import diy.event.DiyPageExitI
import keyboard.event.KbDetailEnter
import subscribe.Subscribe2
import theme.ui.LoadState
import track.ListPageTracker
import ui.binding.FragmentKeyboardHome2Binding

class HomeFragment : BaseBindingFragment<FragmentKeyboardHome2Binding>(), Countable {

    private lateinit var tabLayoutMediator: TabLayoutMediator
    lateinit var homePagerAdapter: HomePagerAdapter
    @JvmField
    val defaultConfig = HomeConfig

    /**
     * Index of the last selected pager page; it starts at 0 and is what count() returns.
     */
    private var currentPage: Int = 0
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentPage = position
        }
    }

    private val homeViewModel: KeyboardHomeViewModel by viewModels()
    private val partnerViewModel: PartnerEntryViewModel by viewModels(
        factoryProducer = { PartnerEntryViewModel.ViewModelFactory(1) }
    )

    /**
     * The subscribe icon follows the build flag. The partner icon is changed only once an entry
     * value exists, and it is hidden for subscribed users.
     */
    private fun updateSubscribeState() {
        binding.ivSubscribe.isVisible = BuildConfig.SUBSCRIBE_ENABLED
        if (partnerViewModel.entryLiveData.value != null) {
            binding.ivPartnerEntry.isVisible = !Subscribe2.isSubscribed
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentKeyboardHome2Binding {
        return FragmentKeyboardHome2Binding.inflate(inflater, container, false)
    }

    override fun bindObservers() {
        binding.categoryStatusView.setRetryListener { homeViewModel.fetchCategories() }
        homeViewModel.loadingState.observe(this) { state ->
            binding.categoryStatusView.isErrorVisible = false
            binding.categoryStatusView.isLoadingVisible = false
            when (state) {
                LoadState.LOADING -> binding.categoryStatusView.isLoadingVisible = true
                LoadState.ERROR -> binding.categoryStatusView.isErrorVisible = true
                else -> Unit
            }
        }
        homeViewModel.categories.observe(this) { categoryList ->
            homePagerAdapter.categories.clear()
            homePagerAdapter.categories.addAll(categoryList)
            homePagerAdapter.notifyItemRangeChanged(0, homePagerAdapter.categories.size)
            trackCurrentPage()
            binding.tabLayout.addOnTabSelectedListener(HomeTabListener(this))
        }
        homeViewModel.fetchCategories()
        Subscribe2.subscribedState.observe(viewLifecycleOwner) {
            updateSubscribeState()
        }
        partnerViewModel.entry.observe(viewLifecycleOwner) {
            // Entries without a creative source are ignored, so the partner icon and its click
            // handler stay as they were.
            val url = it.creative?.src ?: return@observe
            Glide.with(this)
                .load(url)
                .into(binding.ivPartnerEntry)
            binding.ivPartnerEntry.isVisible = !Subscribe2.isSubscribed
            binding.ivPartnerEntry.setOnClickListener {
                partnerViewModel.openPartnerPage(requireActivity(), "keyboard_page", TrackSpec())
            }
        }
        partnerViewModel.fetchPartnerEntry()
    }

    override fun setupViews() {
        binding.appMore.setOnClickListener {
            startActivity(android.content.Intent(requireContext(), com.bralerix.ui.CategoryListActivity::class.java).putExtra("source", "keyboard_home"))
        }
        binding.ivSubscribe.setOnClickListener {
            m_2(this, 13).onClick(it)
        }
        homePagerAdapter = HomePagerAdapter(this, HomeTabFactory)
        binding.viewPager2.adapter = homePagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2,
            HomeTabConfigurator(this)
        )
        binding.tabLayout.addOnTabSelectedListener(
            TabLayoutScrollListener(
                binding.tabLayout,
                AnimationConstants.tabSizeRange
            )
        )
        // attach() comes after the adapter is set because TabLayoutMediator will not attach to a
        // ViewPager2 that has no adapter; it then builds one tab per page through
        // HomeTabConfigurator.
        tabLayoutMediator.attach()
    }

    fun trackCurrentPage() {
        // The view may already be destroyed, so read the binding without asserting it
        val binding = realBinding ?: return
        // With no tabs yet there is no page title, so nothing is reported; otherwise the name is
        // "keyboard_page_" followed by the current page's title.
        if (binding.tabLayout.tabCount > 0) {
            ListPageTracker.reportListPage(
                this,
                "keyboard_page_" + homePagerAdapter.getPageTitle(binding.viewPager2.currentItem)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // These loads need an Activity, so they are skipped while the fragment is detached.
        activity?.let {
            KbDetailEnter.load(it)
            DiyPageEnterI.load(it)
            DiyPageExitI.load(it)
        }
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {
        super.onUserVisibilityChanged(isVisible)
        if (isVisible) {
            updateSubscribeState()
            trackCurrentPage()
        }
    }

    /**
     * Returns the selected page index, not a total; for example, it returns 2 after the third tab
     * is chosen, as recorded by pageChangeCallback.
     */
    override fun count(): Int {
        return currentPage
    }

    companion object
}
