/*
 * Shows one tab of themes as a two-column grid whose pages come from ThemeListViewModel, keyed by
 * the category read from the fragment arguments. setupViews reads the arguments, starts the first
 * load and builds the adapter and grid, and observeData then copies each LiveData emission into
 * the adapter's item list. The list is kept ending in a single LoadingViewItem footer, which each
 * new page replaces and re-adds. The click and ad listeners are set only if the adapter already
 * exists when observeData runs, so they depend on setupViews having created it first.
 */
package app.home

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.activity.ActivityStarter
import app.agent.AgentCore
import app.callback.AdItemListener
import app.callback.Consumer
import base.BaseFragment
import com.ikeyboard.theme.zombie.skull.R
import com.kk.subscribe.ui.SubscribeActivity
import com.kk.subscribe.ui.model.SubscribeFeedItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.themes.detail.createItemIntent
import home.ThemeListAdapter
import subscribe.Subscribe2
import ui.binding.ThemeHomeBinding

class ThemeListFragment : BaseFragment() {

    private val viewModel: ThemeListViewModel by viewModels()

    /**
     * Read from the "request_api_key" argument in setupViews and passed to the view model as its
     * category before the first load.
     */
    private var requestApiKey: String = ""
    private var tabName: String = ""
    var adapter: ThemeListAdapter? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ThemeHomeBinding.inflate(inflater, container)
    }

    /**
     * Throws a NullPointerException if used while viewBinding is null, for example outside the
     * window in which the view exists.
     */
    private val binding get() = viewBinding!! as ThemeHomeBinding

    override fun observeData() {
        // Loading hides the whole list and shows the status page spinner instead, so the list
        // never shows under the spinner.
        viewModel.loadingStateLive.observe(viewLifecycleOwner) { isLoading ->
            binding.recyclerList.visibility = if (isLoading) View.GONE else View.VISIBLE
            binding.statusPage.setLoadingVisible(isLoading)
        }
        viewModel.emptyStateLive.observe(viewLifecycleOwner) { isVisible ->
            binding.statusPage.setErrorVisible(isVisible)
        }
        // A fresh first page replaces all current items, so any ads placed earlier are dropped
        // along with them.
        viewModel.initialItemsLive.observe(viewLifecycleOwner) { items ->
            val listAdapter = adapter ?: return@observe
            listAdapter.items.clear()
            listAdapter.items.addAll(items)
            listAdapter.items.add(LoadingViewItem(false))
            listAdapter.notifyDataSetChanged()
        }
        viewModel.moreItemsLive.observe(viewLifecycleOwner) { items ->
            val listAdapter = adapter ?: return@observe
            // drop the trailing loading view before appending the next page
            if (listAdapter.items.removeAll { it is LoadingViewItem }) {
                // After the removal, size equals the footer's old index: 10 items plus footer is
                // 11, removal leaves 10, so position 10 is reported as removed.
                listAdapter.notifyItemRangeRemoved(listAdapter.items.size, 1)
            }
            val size = listAdapter.items.size
            // An empty page leaves the footer off, so the list then ends without a loading row.
            if (items.isNotEmpty()) {
                listAdapter.items.addAll(items)
                listAdapter.items.add(LoadingViewItem(false))
                // The count includes the new footer: 6 new items after 10 existing ones insert
                // positions 10 to 16, a count of 7.
                listAdapter.notifyItemRangeInserted(size, items.size + 1)
            }
        }
        // show cover if need
        viewModel.coverCountLive.observe(viewLifecycleOwner) { count ->
            count ?: return@observe
            val activity = activity ?: return@observe
            // A null count is skipped, as is the case where the fragment is not attached to an
            // activity.
            viewModel.showAdCover(activity, count)
        }
        viewModel.embeddedAdLive.observe(this) { (position, embeddedAd) ->
            val listAdapter = adapter ?: return@observe
            // Positions outside the current list are ignored. With lastIndex 10, position 11 is
            // dropped and the ad is not shown.
            if (position >= 0 && position <= listAdapter.items.lastIndex) {
                listAdapter.items[position] = NativeAdItem(embeddedAd)
                listAdapter.notifyItemChanged(position)
            }
        }

        val listAdapter = adapter
        // Theme pages open the detail screen, tagged with this tab's page name and with
        // FLAG_ACTIVITY_CLEAR_TOP set. Subscribe feed items open the subscribe screen with a
        // TrackSpec whose source is "banner". Any other item type does nothing.
        listAdapter?.clickListener = Consumer<Item> { item ->
            if (item is ThemePageItem) {
                val pageItem = item.pageItem
                val activity = requireActivity()
                val intent = createItemIntent(activity, pageItem.toItem(), tabName, "more_apps", 0, "")
                intent.putExtra(
                    "page_name",
                    "keyboard_page_$tabName"
                )
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                requireActivity().startActivity(intent)
            } else if (item is SubscribeFeedItem) {
                val activity = requireActivity()
                val spec = TrackSpec()
                spec.setPageName("keyboard_page_$tabName")
                spec.putExtra("source", "banner")
                ActivityStarter.startActivity(
                    activity,
                    SubscribeActivity.newIntent(activity, spec)
                )
            }
        }

        listAdapter?.adItemListener = object : AdItemListener {
            override fun onAdNeeded(position: Int) {
                // The adapter reports a position and the view model decides what to do with the ad
                // there, so any resulting change reaches the list through embeddedAdLive.
                viewModel.removeAdAt(position)
            }
        }

        binding.statusPage.setRetryListener {
            // Clears the error state before reloading, so the error view is hidden while the retry
            // runs.
            viewModel.emptyState.value = false
            viewModel.loadInitial()
        }

        AdCoverManager.addObserver2(viewLifecycleOwner, object : AdCoverManager.CoverCallbackAdapter() {
            override fun onCoverShow() {
                if (AgentCore.isDebugEnable) {
                    Log.d(TAG, "onCoverShow()")
                }
                // Both cover callbacks change the adapter only while this fragment is not hidden,
                // so a tab in the background keeps its current blocked state.
                val hidden = isHidden
                if (!hidden) {
                    if (AgentCore.isDebugEnable) {
                        Log.d(TAG, "onCoverShow() realCall")
                    }
                    adapter?.setCoverBlocked(false)
                }
            }

            override fun onCoverHide() {
                if (AgentCore.isDebugEnable) {
                    Log.d(TAG, "onCoverClose()")
                }
                val hidden = isHidden
                if (!hidden) {
                    if (AgentCore.isDebugEnable) {
                        Log.d(TAG, "onCoverClose() realCall")
                    }
                    adapter?.setCoverBlocked(true)
                }
            }
        })
    }

    override fun setupViews() {
        val args = arguments
        if (args != null) {
            requestApiKey = args.getString("request_api_key") ?: ""
            tabName = args.getString("tab_name") ?: ""
            args.getInt("tab_position", -1)
        }
        // The category has to be set before loadInitial, since the first request is made right
        // away.
        viewModel.category = requestApiKey
        viewModel.loadInitial()

        val context = requireActivity()
        adapter = ThemeListAdapter(context)
        val mRcyNews: RecyclerView = binding.recyclerList
        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        mRcyNews.layoutManager = gridLayoutManager
        // Only the "Recommend" tab gets the extra horizontal and top padding. Its bottom padding
        // stays 0.
        if (tabName == "Recommend") {
            val paddingStart = mRcyNews.resources.getDimensionPixelSize(
                R.dimen.more_apps_list_padding_horizontal)
            val paddingTop = mRcyNews.resources.getDimensionPixelSize(
                R.dimen.keyboard_list_content_padding_top)
            mRcyNews.setPadding(
                paddingStart, paddingTop,
                paddingStart, 0
            )
        }
        mRcyNews.adapter = adapter
        val layoutManager = binding.recyclerList.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount = 2
            // Span sizes come from ThemePageSpanSizeLookup2, which is built around this fragment,
            // on top of the fixed two columns.
            layoutManager.spanSizeLookup = ThemePageSpanSizeLookup2(this)
        }
        // Scroll events go to LoadMoreScrollListener, which is also built around this fragment.
        binding.recyclerList.addOnScrollListener(LoadMoreScrollListener(this))
    }

    override fun onUserVisibleChanged(isVisible: Boolean) {
        // Runs only when the tab becomes visible, saved subscription state is present and the user
        // is subscribed.
        if (isVisible && Subscribe2.isStateSaved && Subscribe2.isSubscribed()) {
            val listAdapter = adapter ?: return
            // blank out every native ad slot once the user is subscribed
            val positions = ArrayList<Int>()
            // Every NativeAdItem is swapped for one holding null. Its index is recorded and
            // notified after the loop, so the list is changed fully before any rebind happens.
            listAdapter.items.forEachIndexed { index, item ->
                if (item is NativeAdItem) {
                    listAdapter.items[index] = NativeAdItem(null)
                    positions.add(index)
                }
            }
            for (position in positions) {
                listAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {

        private const val TAG = "ThemeListFragment"
    }
}
