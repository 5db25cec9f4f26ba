/*
 * Shows a paged list of stickers backed by StickerListViewModel. The fragment passes its arguments
 * to the ViewModel, starts the first fetch, and mirrors the ViewModel's loading, empty, full-list
 * and single-item LiveData into the status view and the StickerListAdapter. Scrolling near the end
 * asks for more pages. Feed native ad loads and empty ad slots are reported back to the ViewModel,
 * while ad cover events and subscription state change the adapter's ad items directly. Tapping a
 * sticker opens StickerPreviewFragment as a child fragment.
 */
package app.sticker3

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.ui.list.StickerResViewItem
import ads.events.AdEventListener
import app.agent.AgentCore
import app.ads2.ViewAd
import base.BaseFragment
import subscribe.Subscribe2
import transition.DetailEnterInterstitial
import transition.DetailExitInterstitial
import transition.DetailNative
import transition.FeedNative
import transition.PreviewNative
import transition.UnlockReward
import sticker3.StickerPreviewFragment
import ui.binding.ConstraintRecyclerStatusBinding

class StickerListFragment : BaseFragment<ConstraintRecyclerStatusBinding>() {

    private val tag = "StickerListFragment"

    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * The ViewModel is scoped to this fragment's own ViewModelStore, so it lives as long as the
     * fragment, not its activity. It uses the fragment's default factory and creation extras.
     */
    private val viewModelLazy = createViewModelLazy(
        StickerListViewModel::class,
        { ownerLazy.value.viewModelStore },
        { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintRecyclerStatusBinding {
        return ConstraintRecyclerStatusBinding.inflate(inflater, container, false)
    }

    override fun bindObservers() {
        // Paired with removeListener in onDestroy, so the ViewModel keeps hearing about feed ad
        // loads while the fragment exists.
        FeedNative.addListener(adListener)

        viewModel.publicLoadingData.observe(viewLifecycleOwner) {
            binding.statusPageView.setLoadingVisible(it)
        }
        viewModel.publicEmptyData.observe(viewLifecycleOwner) {
            binding.statusPageView.setErrorVisible(it)
        }
        // Every emission replaces the whole adapter list and redraws everything, so the ViewModel
        // must always send the complete list, not just new entries.
        viewModel.publicListData.observe(viewLifecycleOwner) {
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.publicUpdateData.observe(viewLifecycleOwner) {
            it ?: return@observe
            val index = it.first
            val item = it.second
            // Stale positions are dropped. With 10 items, an update for index 10 is ignored and
            // does not throw.
            if (index in 0 until adapter.items.size) {
                adapter.items[index] = item
                adapter.notifyItemChanged(index)
            }
        }

        val key = arguments?.getString("request_key")
        val source = arguments?.getString("key_source")

        // The "key_source" argument becomes pendingKeyword, which openPreview later passes on as
        // the page name. The "request_key" argument becomes the search keyword. Both default to an
        // empty string when absent.
        viewModel.pendingKeyword = source?: ""
        viewModel.keyword = key?: ""

        // Runs only after the keywords are set, so the first fetch uses them.
        viewModel.fetchInitial()

        childFragmentManager.setFragmentResultListener(
            "StickerPreview",
            viewLifecycleOwner,
        ) {_, bundle ->

        }

        AdCoverManager.addObserver2(viewLifecycleOwner,
            object : AdCoverManager.CoverCallback {
                override fun onCoverShow() {
                    // Logging only happens once AgentCore reports it is initialized.
                    if (AgentCore.initialized) {
                        Log.d(tag, CoverShowLog())
                    }
                    // A hidden fragment leaves its ads untouched. Only the visible list deselects
                    // its ads while a cover is shown, and selects them again once it hides.
                    if (isHidden) {
                        return
                    }
                    if (AgentCore.initialized) {
                        Log.d(tag, CoverShowRealLog())
                    }
                    adapter.setAllAdsSelected(false)
                }

                override fun onCoverHide() {
                    if (AgentCore.initialized) {
                        Log.d(tag, CoverCloseLog())
                    }
                    if (isHidden) {
                        return
                    }
                    if (AgentCore.initialized) {
                        Log.d(tag, CoverCloseRealLog())
                    }
                    adapter.setAllAdsSelected(true)
                }
            }
        )
    }

    override fun setupViews() {
        binding.statusPageView.setRetryListener {
            viewModel.fetchInitial()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@StickerListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // This is read when the listener is created, which is after the layout manager
                // above is assigned, so it resolves to that LinearLayoutManager.
                private val linearLayoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = linearLayoutManager ?: return
                    val totalItem = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Load the next page when scrolling down close to the end of the list
                    if (totalItem - lastVisibleItem <= 3 && dy > 0) {
                        if (!viewModel.isLoadingMore) {
                            // Posting defers the fetch until after the current scroll callback
                            // instead of changing data inside it. The isLoadingMore check keeps
                            // repeated scroll events from queuing duplicate loads.
                            recyclerView.post {
                                viewModel.fetchMore()
                            }
                        }
                    }
                }
            })
        }

        adapter.listener = object : StickerListAdapter.OnAdSlotListener {
            // The adapter reports an ad slot it could not fill, and the ViewModel decides how to
            // adjust the list at that position.
            override fun onAdSlotEmpty(position: Int) {
                viewModel.onStickerAdsEmpty(position)
            }
        }
    }

    private val viewModel: StickerListViewModel by viewModelLazy

    /**
     * Clicking an item and previewing it both open the same preview.
     */
    private val adapter = StickerListAdapter(object : StickerItemListener {
        override fun onItemClick(item: StickerResViewItem) {
            openPreview(item)
        }

        override fun onItemPreview(item: StickerResViewItem) {
            openPreview(item)
        }
    })

    private val adListener = object : AdEventListener {

        override fun onAdEvent(ad: ViewAd) {

        }

        override fun onAdClosed(oid: String) {

        }

        override fun onRewardEarned(oid: String) {

        }

        override fun onAdLoadStarted(oid: String) {

        }

        // When a feed native ad finishes loading, it is inserted at the ViewModel's pending next
        // ad position. Nothing happens if no position is pending.
        override fun onAdLoaded(oid: String) {
            viewModel.publicNextPositionData.value?.let {
                viewModel.onStickerAdded(it)
            }
        }

        override fun onAdLoadError(oid: String, message: String) {
        }

        override fun onAdFailedToShow(oid: String, errorMsg: String?) {
        }

        override fun onAdShowed(oid: String) {
        }
    }

    /**
     * Starts loading every ad used by the detail and preview screens. It is called on each resume
     * and each time the fragment becomes visible.
     */
    fun initAds() {
        val context = requireActivity()
        DetailEnterInterstitial.load(context)
        DetailExitInterstitial.load(context)
        DetailNative.load(context)
        UnlockReward.load(context)
        PreviewNative.load(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        FeedNative.removeListener(adListener)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list on every resume so it reflects changes made elsewhere.
        viewModel.updateStickerList()
        initAds()
    }

    override fun onVisibleChanged(visible: Boolean) {
        if (!visible) return
        initAds()
        // Subscribed users see no ads: replace every ad slot with an empty ad item
        if (Subscribe2.stateSaved && Subscribe2.instance.isSubscribed()) {
            val indices = mutableListOf<Int>()
            adapter.items.forEachIndexed { index, any ->
                if (any is StickerAdViewItem) {
                    adapter.items[index] = StickerAdViewItem(null)
                    indices.add(index)
                }
            }
            indices.forEach {
                adapter.notifyItemChanged(it)
            }
        }
    }

    private fun openPreview(item: StickerResViewItem?) {
        // Returns without opening anything when the item, its content or its config list is
        // missing. Only the first config is previewed.
        val element =
            item?.res?.stickerContent?.stickerConfigs?.firstOrNull() ?: return
        val keyword = viewModel.pendingKeyword

        val bundle = Bundle().apply {
            putParcelable("extra_sticker_res", item)
            putParcelable("extra_sticker_element", element)
            putString("page_name", keyword)
        }
        StickerPreviewFragment().apply {
            arguments = bundle
        }.showSafely(childFragmentManager, "StickerPreview")
    }

    companion object {
        /**
         * Either value may be null. bindObservers then treats a missing value as an empty string.
         */
        fun newInstance(key: String?, source: String?): StickerListFragment {
            return StickerListFragment().apply {
                arguments = Bundle().apply {
                    putString("request_key", key)
                    putString("key_source", source)
                }
            }
        }
    }
}
