/*
 * Shows one keyboard-theme tab as a two-column feed, with loading, error and retry states.
 * setupViews builds the HomeFeedAdapter and grid, reads the tab arguments into the view model and
 * starts the first load. observeViewModel ties the view model's LiveData to the adapter and status
 * page, and routes clicks to theme details, subscription, theme creation, keyboard setup or other
 * tabs of the host screens. The keyboard setup screen returns through intentLauncher, which opens
 * the keyboard themes only once setup is no longer needed. setUserVisible starts or stops the top
 * banner's auto-scroll as the tab is shown or hidden.
 */
package app.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdCountSource
import app.callback.AdItemListener
import app.callback.Consumer
import app.callback.Countable
import app.misc.CodecHelper
import app.setup.createKeyboardArgs
import feed.ThemeCallback
import feed.ThemeTopViewHolder
import base.BaseFragment
import com.android.inputmethod.latin.setup.SetupKeyboardActivity
import com.quaberia.diy.theme.create.CreateThemeActivity
import com.kk.subscribe.ui.SubscribeActivity
import com.kk.subscribe.ui.model.SubscribeFeedItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.ThemePageItem
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.plugin.manager.App
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.main.MainActivity
import com.bralerix.ui.main.home2.data.HomeBannerItem
import com.bralerix.ui.themes.detail.ThemeDetailActivity
import com.bralerix.ui.themes.detail.createItemIntent
import diy.theme.DiyThemeTracker
import home.HomeFeedAdapter
import launcher.launchForResult
import navigation.ActivityStarter
import subscribe.Subscribe2
import track.EntryType
import track.EventReporter
import track.TrackSpecUtils
import ui.binding.ThemeHomeBinding

/**
 * Needs its arguments from getInstance; without them the category and tab name fall back to empty
 * strings.
 */
class KeyboardTabFragment : BaseFragment<ThemeHomeBinding>() {
    val viewModel: ThemeList2HotViewModel by viewModels()
    /**
     * Created in setupViews; every listener below is set through ?., so it only takes effect if
     * the adapter already exists when observeViewModel runs.
     */
    var adapter: HomeFeedAdapter? = null
    /**
     * Builds page names such as "keyboard_page_" + tabName for tracking and detail intents.
     */
    var tabName: String = ""

    // Back from keyboard setup: open the keyboard themes once setup is no longer needed
    private val intentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // If the user backed out without finishing setup, nothing opens.
            if (CodecHelper.needsInputMethodSetup(requireActivity())) return@registerForActivityResult
            openKeyboardThemes()
        }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ThemeHomeBinding {
        return ThemeHomeBinding.inflate(inflater, container)
    }

    override fun observeViewModel() {
        // The list and the loading indicator are shown in turn, so the list stays hidden while
        // loading is true.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.recyclerList.isVisible = !loading
            binding.statusPage.setLoadingVisible(loading)
        }
        viewModel.emptyState.observe(viewLifecycleOwner) { isVisible ->
            binding.statusPage.setErrorVisible(isVisible)
        }

        viewModel.itemsState.observe(viewLifecycleOwner) { items ->
            adapter?.replaceItems(items)
        }

        viewModel.moreItemsState.observe(viewLifecycleOwner) { items ->
            adapter?.appendItems(items)
        }

        // A null index, or a fragment already detached from its activity, shows no cover.
        viewModel.coverIndex.observe(viewLifecycleOwner) { id ->
            val activity = activity
            if (id != null && activity != null) {
                viewModel.showAdCover(activity, id)
            }
        }

        viewModel.adEvent.observe(this) { pair ->
            adapter?.setNativeAdAt(pair.first, pair.second)
        }

        // Theme items open their detail page; subscribe feed items open the subscription screen
        // tagged as a banner source; any other item type is ignored.
        adapter?.itemListener = object : Consumer<Item> {
            override fun accept(item: Item) {
                if (item is ThemePageItem) {
                    openThemeDetail(item)
                    return
                }
                if (item is SubscribeFeedItem) {
                    val activity = requireActivity()
                    val spec = TrackSpec()
                    spec.pageName = "keyboard_page_" + tabName
                    spec.putExtra("source", "banner")
                    ActivityStarter.start(activity, SubscribeActivity.createIntent(activity, spec))
                    return
                }
            }
        }

        adapter?.adListener = object : AdItemListener {
            // The adapter reports only the position; the view model decides what to load for it.
            override fun onAdNeeded(position: Int) {
                viewModel.onAdItemClick(position)
            }
        }

        adapter?.themeCallback = object : ThemeCallback {
            override fun lifecycleOwner(): LifecycleOwner {
                return viewLifecycleOwner
            }

            override fun onThemeClick(item: ThemePageItem) {
                openThemeDetail(item)
            }

            override fun onBannerClick(item: HomeBannerItem) {
                val fragment = parentFragment
                // Banner clicks do anything, tracking included, only while this tab sits inside a
                // HomeFragment.
                if (fragment == null || fragment !is HomeFragment) {
                    return
                }

                if (item.type == "keyboard") {
                    val adapter = fragment.homePagerAdapter
                    val pageName = item.pageName
                    // indexOfLast picks the last category whose title equals the banner's page
                    // name; with no match the index is -1 and the pager stays put.
                    val position = adapter.categories.indexOfLast { category -> category.title == pageName }
                    if (position >= 0) {
                        val binding2 = fragment.binding
                        binding2.viewPager2.currentItem = position
                    }
                } else {
                    val activity = fragment.activity
                    if (activity is MainActivity) {
                        // Maps each banner type to a main tab and a store sub-position, e.g.
                        // "sticker" selects tab 2 and then store position 5. Unknown types switch
                        // nothing but are still tracked below.
                        when (item.type) {
                            "cool_font" -> {
                                activity.selectTab(2, true)
                                activity.stickerStoreFragment.onPositionSelected(1)
                            }

                            "sticker" -> {
                                activity.selectTab(2, true)
                                activity.stickerStoreFragment.onPositionSelected(5)
                            }

                            "wallpaper" -> {
                                activity.selectTab(1, true)
                                activity.wallpaperFragment.scrollToCategory(item.pageName)
                            }

                            "sound" -> {
                                activity.selectTab(2, true)
                                activity.stickerStoreFragment.onPositionSelected(4)
                            }

                            "textart" -> {
                                activity.selectTab(2, true)
                                activity.stickerStoreFragment.onPositionSelected(2)
                            }

                            "textface" -> {
                                activity.selectTab(2, true)
                                activity.stickerStoreFragment.onPositionSelected(3)
                            }
                        }
                    }
                }

                val intent = fragment.activity?.intent
                val spec = TrackSpec()
                var type = item.type
                // An empty type is reported as "0", so the event always carries a type value.
                if (type.isEmpty()) {
                    type = "0"
                }
                spec.type = type
                spec.title = item.title

                val parseTrackBundle = TrackSpecUtils.buildInstalledBundle(App.getContext())
                TrackSpecUtils.putTrackSpec(parseTrackBundle, spec)
                val entryType = EntryType.HOME_SLIDE
                // The entry type goes onto the host activity's intent, not the tracking bundle,
                // and is skipped if the parent has no activity.
                intent?.putExtra("extra_home_list_entry_type", entryType)
                EventReporter.reportEvent("interval_banner", "click", parseTrackBundle)
            }

            override fun onCreateTheme(lightGrayTheme: Boolean) {
                // The boolean becomes the "test_group" extra, "1" for the light-gray variant and
                // "0" otherwise.
                val spec = DiyThemeTracker.createPageSpec("Home").apply {
                    putExtra("test_group", if (lightGrayTheme) "1" else "0")
                }
                val intent = CreateThemeActivity.createIntent(requireActivity(), spec, false)
                ActivityStarter.startFromFragment(this@KeyboardTabFragment, intent)
            }

            override fun onSetupKeyboard() {
                val activity = requireActivity()
                // When the input method is already set up, the themes open at once; otherwise
                // setup is launched and intentLauncher finishes the flow.
                if (!CodecHelper.needsInputMethodSetup(activity)) {
                    openKeyboardThemes()
                    return
                }
                val bundle = createKeyboardArgs("keyboard", "keyboard")
                val intent = SetupKeyboardActivity.createIntent(activity, bundle)
                intentLauncher.launchForResult(intent)
            }
        }

        binding.statusPage.setRetryListener {
            // The empty flag is cleared first, so the error page hides before the reload starts.
            viewModel.emptyLiveData.value = false
            viewModel.loadInitial()
        }

        // Registered with the view lifecycle, so the observer is removed together with the view.
        AdCoverManager.addObserver2(
            viewLifecycleOwner,
            object : AdCoverManager.CoverCallbackAdapter() {
                override fun onCoverShow() {
                    // A hidden tab leaves its native ads alone while an ad cover shows or hides.
                    if (!isHidden) {
                        adapter?.setNativeAdsShown(false)
                    }
                }

                override fun onCoverHide() {
                    if (!isHidden) {
                        adapter?.setNativeAdsShown(true)
                    }
                }
            }
        )
    }

    override fun setupViews() {
        val categoryName = this.arguments?.getString("request_api_key") ?: ""
        tabName = this.arguments?.getString("tab_name") ?: ""

        val activity = requireActivity()
        adapter = HomeFeedAdapter(activity)
        binding.recyclerList.apply {
            // The grid always has two columns; HomeSpanSizeLookup decides how many of them each
            // item spans.
            layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
            adapter = this@KeyboardTabFragment.adapter
            // Reads back the layout manager set just above, so the span setup only runs while it
            // is a GridLayoutManager.
            val layoutManager = layoutManager
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount = 2
                layoutManager.spanSizeLookup = HomeSpanSizeLookup(this@KeyboardTabFragment)
            }
            addOnScrollListener(ThemeListScrollListener(this@KeyboardTabFragment))
        }

        // The category has to be set before loadInitial, which loads the list for it.
        viewModel.category = categoryName
        viewModel.loadInitial()
    }

    private fun openThemeDetail(item: ThemePageItem) {
        val pageItem = item.pageItem
        val activity = requireActivity()
        val intent = createItemIntent(activity, pageItem.toItem(), tabName, "more_apps", 0, "")
        intent.putExtra("page_name", "keyboard_page_$tabName")
        // Assigning flags replaces any flags createItemIntent set. CLEAR_TOP reuses an existing
        // detail activity in the task and closes whatever lies above it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireActivity().startActivity(intent)
    }

    private fun openKeyboardThemes() {
        // Returns quietly when the fragment is no longer attached, e.g. if the setup result
        // arrives late.
        val activity = activity ?: return
        val intent = ThemeDetailActivity.createIntent(activity, "keyboard")
        intent.putExtra("theme_details_type", 1)
        ActivityStarter.startFromFragment(this@KeyboardTabFragment, intent)
    }

    override fun onDestroyView() {
        // The callback hands out viewLifecycleOwner, which cannot be read once the view is gone,
        // so the adapter must drop it before the view is destroyed.
        adapter?.themeCallback = null
        super.onDestroyView()
    }

    override fun setUserVisible(userVisible: Boolean) {
        val themeHotTopHolder: ThemeTopViewHolder?
        if (userVisible) {
            val adCountSource = activity as? AdCountSource
            val countable = parentFragment as? Countable
            // Banner auto-scroll resumes only when the host activity allows zero ads and the
            // parent's count is zero. Without these sources, the banner is left as it is.
            if (adCountSource != null && adCountSource.getMaxAdCount() == 0 && countable != null && countable.count() == 0) {
                val adapter = adapter
                if (adapter != null) {
                    themeHotTopHolder = adapter.themeTopHolder
                    if (themeHotTopHolder != null) {
                        themeHotTopHolder.binding.autoScroll.start()
                        val banner = themeHotTopHolder.binding.bannerView
                        // On the first visible pass firstBind is only set to true. On later passes
                        // the banner's current item is bound again, and only if it can start and
                        // the index is not negative.
                        if (themeHotTopHolder.firstBind) {
                            if (banner.canStart) {
                                val index = themeHotTopHolder.binding.bannerView.currentItem
                                if (index >= 0) {
                                    themeHotTopHolder.bindBanner(themeHotTopHolder.bannerAdapter.getItem(index))
                                }
                            }
                        } else {
                            themeHotTopHolder.firstBind = true
                        }
                        themeHotTopHolder.autoScroll = true
                    }
                }
            }
            // Once a saved subscription state shows the user as subscribed, the native ads are
            // reset on every return to the tab.
            if (Subscribe2.stateSaved && Subscribe2.isSubscribed) {
                adapter?.resetNativeAds()
            }
        } else {
            // Hiding the tab always stops auto-scroll on the top holder, whatever the ad
            // conditions are.
            val adapter = adapter
            if (adapter != null) {
                themeHotTopHolder = adapter.themeTopHolder
                if (themeHotTopHolder != null) {
                    themeHotTopHolder.binding.autoScroll.stop()
                    themeHotTopHolder.autoScroll = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Stores the request key and tab title under the argument keys that setupViews reads.
         */
        fun getInstance(key: String, title: String): KeyboardTabFragment {
            return KeyboardTabFragment().apply {
                arguments = bundleOf("request_api_key" to key, "tab_name" to title)
            }
        }
    }
}
