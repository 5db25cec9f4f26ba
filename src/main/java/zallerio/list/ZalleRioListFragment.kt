/*
 * Shows one category's items in a RecyclerView fed by ZalleRioListViewModel, with a status page
 * for loading and error states. newInstance stores the category key and name in the arguments, and
 * setupRecyclerView reads them, creates the ItemLiveDataHost adapter and starts the first load.
 * observeViewModel connects the view model's LiveData to the adapter. A full result replaces the
 * list, and each later page is appended behind one trailing LoadingViewItem. Item clicks open the
 * detail screen and may report a click event, while ad callbacks swap NativeAdItem entries and
 * toggle the adapter's cover.
 */
package zallerio.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import adapters.ItemLiveDataHost
import app.callback.AdItemListener
import app.zallerio.detail.ZalleRioManager
import app.feature.config.DetailNaConfig
import app.feature.config.UnlockRwConfig
import app.util.click.EventObserver
import app.utils.getSource
import base.BaseFragment
import com.bralerix.zallerio.ZalleRioDetailActivity
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.plugin.track.TrackSpec
import lanberen.ZalleRioListViewModel
import navigation.ActivityStarter
import subscribe.Subscribe2
import track.EventTracker
import track.TrackSpecUtils
import ui.binding.RelativeRecyclerStatusBinding
import kotlinx.coroutines.launch

class ZalleRioListFragment : BaseFragment<ViewBinding>() {

    companion object {
        /**
         * The two argument keys written here are the same keys setupRecyclerView reads back.
         */
        fun newInstance(categoryKey: String, categoryName: String): ZalleRioListFragment {
            val args = bundleOf(
                "extra_category_key" to categoryKey,
                "extra_category_name" to categoryName
            )
            return ZalleRioListFragment().apply {
                arguments = args
            }
        }
    }

    private val viewModel: ZalleRioListViewModel by viewModels()
    /**
     * The cast holds because inflateBinding always returns a RelativeRecyclerStatusBinding.
     */
    private val viewBinding get() = super.binding as RelativeRecyclerStatusBinding
    private var adapter: ItemLiveDataHost? = null
    private var categoryName: String? = null

    override fun inflateBinding(inflater: LayoutInflater, root: ViewGroup?): ViewBinding {
        return ui.binding.RelativeRecyclerStatusBinding.inflate(inflater, root, false)
    }

    override fun observeViewModel() {
        // A full result replaces the whole adapter list, and the list view is hidden when the
        // result is empty.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter?.items?.apply {
                clear()
                addAll(items)
                adapter?.notifyDataSetChanged()
            }
            viewBinding.recyclerView.isVisible = items.isNotEmpty()
        }

        viewModel.moreItems.observe(viewLifecycleOwner) { moreItems ->
            adapter?.let { adapter ->
                if (adapter.items.removeAll { it is LoadingViewItem }) {
                    // After removal, the size equals the index the trailing loader held. For
                    // example, 21 entries with the loader last become 20, so position 20 is
                    // reported as removed.
                    adapter.notifyItemRangeRemoved(adapter.items.size, 1)
                }
                val curSize = adapter.items.size
                if (moreItems.isNotEmpty()) {
                    adapter.items.addAll(moreItems)
                    adapter.items.add(LoadingViewItem(false))
                    // The count adds one for the new loader. For example, curSize 20 plus 10 items
                    // inserts 11 rows starting at position 20.
                    adapter.notifyItemRangeInserted(curSize, moreItems.size + 1)
                }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            viewBinding.statusPageView.setLoadingVisible(it)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            viewBinding.statusPageView.setErrorVisible(it)
        }

        // A null index is ignored, and the cover is shown only while the fragment is attached to
        // an activity.
        viewModel.coverIndex.observe(viewLifecycleOwner) {
            it?.let { adPos ->
                activity?.let { act -> viewModel.showAdCover(act, adPos) }
            }
        }

        // 监听单个广告数据更新，更新对应位置的内容
        viewModel.adLiveData.observe(viewLifecycleOwner) { (pos, adView) ->
            adapter?.let {
                // A position outside the current list is dropped, so an ad that arrives after the
                // list has shrunk changes nothing.
                if (pos in 0..it.items.lastIndex) {
                    it.items[pos] = NativeAdItem(adView)
                    it.notifyItemChanged(pos)
                }
            }
        }

        adapter?.itemClicks?.observe(viewLifecycleOwner, EventObserver { ai ->
            // 打开详情页
            val context = requireActivity()
            val resource = ai.resource
            // A null or empty category name falls back to "cool_font" in the detail source tag.
            val source = categoryName.orEmpty().ifEmpty { "cool_font" }
            ActivityStarter.start(
                context,
                ZalleRioDetailActivity.createIntent(
                    context,
                    resource,
                    "customize_page_$source"
                )
            )

            val caller = context.intent
            // The click is reported only for resources that are not yet added. The page name
            // starts from the category, and any caller source other than "0" replaces it.
            if (!ai.resource.isAdded) {
                val info = TrackSpec()
                info.pageName = "coolfonts_page_${viewModel.categoryName}"
                val source = caller?.getSource()
                if ("0" != source) {
                    info.pageName = caller?.getSource().orEmpty()
                }
                info.type = "cool_font"
                info.title = resource.preview.orEmpty()
                info.key = resource.ID.orEmpty()
                info.unlockList = TrackSpecUtils.getLockTypeLabel(ai.lock)
                EventTracker.report(
                    1,
                    "coolfonts_page",
                    "download_click",
                    TrackSpecUtils.toParams(info)
                )
            }
        })

        adapter?.adItemListener = object : AdItemListener {
            override fun onAdNeeded(pos: Int) {
                viewModel.onAdItemClick(pos)
            }
        }

        // Resetting the offset and clearing the error before reloading makes the retry start again
        // from the first page.
        viewBinding.statusPageView.setRetryListener {
            viewModel.offset = 0
            viewModel.errorLiveData.value = false
            viewModel.loadInitial()
        }

        ZalleRioManager.getInstance().refreshState.observe(viewLifecycleOwner) { isRefresh ->
            if (isRefresh) {
                adapter?.refreshSelection()
            }
        }

        // The cast requires the layout to give the RecyclerView a LinearLayoutManager.
        val layoutManager = viewBinding.recyclerView.layoutManager as LinearLayoutManager
        viewBinding.recyclerView.addOnScrollListener(LoadMoreScrollListener(layoutManager, this))

        // While an ad cover is showing, the adapter's own cover is turned off, and it is turned
        // back on when the ad cover hides. Both changes are skipped while this fragment is hidden.
        AdCoverManager.addObserver2(
            viewLifecycleOwner,
            object :
                AdCoverManager.CoverCallbackAdapter() {
                override fun onCoverShow() {
                    if (!isHidden) {
                        adapter?.setCoverVisible(false)
                    }
                }

                override fun onCoverHide() {
                    if (!isHidden) {
                        adapter?.setCoverVisible(true)
                    }
                }
            })
    }

    override fun setupRecyclerView() {
        // The item-click observer and the ad listener in observeViewModel are attached through
        // adapter?., so they take effect only if this method has already run.
        adapter = ItemLiveDataHost(requireContext())
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.setHasFixedSize(true)

        val args = arguments
        val categoryKey = args?.getString("extra_category_key").orEmpty()
        val categoryName = args?.getString("extra_category_name").orEmpty()
        this.categoryName = categoryName
        viewModel.categoryKey = categoryKey
        viewModel.categoryName = categoryName
        // The key and name are assigned to the view model before loadInitial is called.
        viewModel.loadInitial()
    }

    // Requests the next page of items.
    fun onLoadMore() {
        // The load runs in the view model's scope, so it is cancelled only when the view model is
        // cleared, not when this view is destroyed.
        viewModel.viewModelScope.launch { viewModel.loadMore() }
    }

    override fun onResume() {
        super.onResume()
        with(requireActivity()) {
            // Both configs are loaded again on every resume.
            DetailNaConfig.load(this)
            UnlockRwConfig.load(this)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            adapter?.refreshSelection()
            if (Subscribe2.stateSaved && Subscribe2
                    .isSubscribed
            ) {
                // For a subscribed user, each ad slot becomes NativeAdItem(null). The slot stays
                // in place, so the positions of the other items do not shift.
                adapter?.apply {
                    items.mapIndexedNotNull { i, any ->
                        if (any is NativeAdItem) i else null
                    }.forEachIndexed { index, i ->
                        items[i] = NativeAdItem(null)
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }
}
