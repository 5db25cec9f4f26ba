/*
 * Shows one tab of a two-column feed for the category passed in its arguments, with paging, ads
 * and click routing. setupViews stores the arguments in the view model, starts the first load and
 * wires the grid, the span lookup and the scroll listener. observeViewModel pushes view-model
 * state into the status page and the adapter, and sends adapter clicks back. Scrolling near the
 * end calls onReachListEnd, which appends the next page through moreItemsState.
 */
package app.home

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.AdItemListener
import app.callback.Consumer
import base.BaseFragment
import com.kk.subscribe.ui.SubscribeActivity
import com.kk.subscribe.ui.model.SubscribeFeedItem
import com.bralerix.data.model.ThemePageItem
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.themes.detail.createItemIntent
import home.HomeFeedAdapter
import subscribe.Subscribe2
import ui.binding.ThemeHomeBinding
import navigation.ActivityStarter

class ThemePageFragment : BaseFragment<ThemeHomeBinding>() {

    companion object {
        /**
         * The argument keys must match the ones setupViews reads back.
         */
        fun getInstance(key: String, title: String): ThemePageFragment {
            return ThemePageFragment().apply {
                arguments = bundleOf("request_api_key" to key, "tab_name" to title)
            }
        }
    }

    private val viewModel by viewModels<ThemeList2ViewModel>()

    /**
     * Public because the span lookup and scroll listener read it; it stays null until setupViews
     * creates it.
     */
    var adapter: HomeFeedAdapter? = null
    private var tabName = ""

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ThemeHomeBinding {
        return ThemeHomeBinding.inflate(inflater, parent)
    }

    override fun observeViewModel() {
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // While loading, the list is hidden and the loader shown; false reverses both.
            binding.recyclerList.isVisible = !it
            binding.statusPage.isLoadingVisible = it
        }

        viewModel.emptyState.observe(viewLifecycleOwner) {
            binding.statusPage.isErrorVisible = it
        }

        viewModel.itemsState.observe(viewLifecycleOwner) {
            // A full result replaces the list; the next observer appends a page to it.
            adapter?.replaceItems(it)
        }

        viewModel.moreItemsState.observe(viewLifecycleOwner) {
            adapter?.appendItems(it)
        }

        viewModel.coverIndex.observe(viewLifecycleOwner) { mAdIndex ->
            activity?.let {
                // A null index or a detached fragment shows no cover.
                mAdIndex?.let { index ->
                    viewModel.showAdCover(it, index)
                }
            }
        }

        // Each event is a position and ad pair, placed into the adapter at that position.
        viewModel.adEvent.observe(this) { item ->
            val (position, ad) = item
            adapter?.setNativeAdAt(position, ad)
        }

        // Listener assignments are skipped while adapter is still null, so they take effect only
        // if setupViews has already run.
        adapter?.itemListener = Consumer { item ->
            if (item is ThemePageItem) {
                val pageItem = item.pageItem
                val intent = createItemIntent(
                    requireActivity(),
                    pageItem.toItem(),
                    tabName,
                    "more_apps",
                    0,
                    ""
                )
                intent.putExtra("page_name", "keyboard_page_$tabName")
                // CLEAR_TOP reuses an existing detail screen in the task instead of stacking
                // another.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                requireActivity().startActivity(intent)
            } else if (item is SubscribeFeedItem) {
                val activity = requireActivity()
                val spec = TrackSpec().apply {
                    pageName = "keyboard_page_$tabName"
                    putExtra("source", "banner")
                }
                ActivityStarter.start(
                    activity,
                    SubscribeActivity.createIntent(activity, spec)
                )
            }
        }

        adapter?.adListener = AdItemListener {
            viewModel.onAdItemClick(it)
        }

        binding.statusPage.setRetryListener {
            // The error flag is cleared first so the error view goes away before the reload
            // begins.
            viewModel.emptyLiveData.value = false
            viewModel.loadInitial()
        }

        AdCoverManager.addObserver2(viewLifecycleOwner, object : AdCoverManager.CoverCallbackAdapter() {
            override fun onCoverShow() {
                // Hidden tabs skip this, so only the visible tab hides its native ads under the
                // cover and shows them again afterwards.
                if (!this@ThemePageFragment.isHidden) {
                    adapter?.setNativeAdsShown(false)
                }
            }

            override fun onCoverHide() {
                if (!this@ThemePageFragment.isHidden) {
                    adapter?.setNativeAdsShown(true)
                }
            }
        })
    }

    override fun setupViews() {
        // Missing arguments become empty strings.
        val category = arguments?.getString("request_api_key") ?: ""
        tabName = arguments?.getString("tab_name") ?: ""
        viewModel.category = category
        viewModel.loadInitial()

        val activity = requireActivity()
        adapter = HomeFeedAdapter(activity)
        binding.recyclerList.run {
            layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            adapter = this@ThemePageFragment.adapter
        }

        (binding.recyclerList.layoutManager as? GridLayoutManager)?.run {
            spanCount = 2
            // Theme items take one of the two columns; everything else spans the full row.
            spanSizeLookup = ThemePageSpanSizeLookup(this@ThemePageFragment)
        }

        binding.recyclerList.addOnScrollListener(LoadMoreScrollListener2(this))
    }

    override fun onResume() {
        super.onResume()
    }

    fun onReachListEnd() {
        // The loading footer appears before the next page is requested.
        adapter?.showLoadingMore()
        viewModel.loadMore()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // Native ads are reset only once the subscription state is saved and shows an active
        // subscription.
        if (isVisible && Subscribe2.stateSaved) {
            if (Subscribe2.isSubscribed) {
                adapter?.resetNativeAds()
            }
        }
    }
}
