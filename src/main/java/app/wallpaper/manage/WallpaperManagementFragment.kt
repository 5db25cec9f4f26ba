/*
 * Shows wallpapers in a six-span grid split into five expandable groups, fed by
 * WallpaperManagerViewModel. onViewCreated builds the item manager, the adapter and its wrapped
 * form, and the span lookup, attaches them, then starts observing. Each items emission is
 * regrouped by groupIndex before a full rebind. Data is refetched on every start and on three
 * external LiveData. binding exists only between onCreateView and onDestroyView, so every
 * binding!! must fall inside that window.
 */
package app.wallpaper.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ads.AdRegistry
import animator.GroupItemAnimator
import app.selledor.SelleDorStore
import app.ui.callbacks.BaseTrackFragment
import com.android.billingclient.api.y_2
import com.applovin.impl.mediation.debugger.ui.a.m_2
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.expandable.b_2
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.wallpaper.WallpaperManagerItem
import com.bralerix.plugin.ad.AdCoverManager
import ui.binding.WallpaperManageBinding
import recycler.WrapperAdapters
import sticker.store.TabCallback
import sticker.store.TabEventSource
import app.wallpaper4.RalveTraWallpaperLocalDataSource
import app.wallpaper4.WallpapersLocalDataSource

class WallpaperManagementFragment :
    BaseTrackFragment(),
    RecyclerViewExpandableItemManager.c,
    RecyclerViewExpandableItemManager.b_2,
    TabEventSource {

    /**
     * Scoped to this fragment, so the loaded lists survive view recreation and configuration
     * changes.
     */
    val viewModel: WallpaperManagerViewModel by viewModels()
    /**
     * WallpaperSpanSizeLookup reads this field; while it is null, every cell gets span 2.
     */
    var adapter: WallpaperAdapter? = null
    private var wrappedAdapter: b_2? = null
    private var expandableItemManager: RecyclerViewExpandableItemManager? = null
    private var lifecycleCallback: TabCallback? = null

    var binding: WallpaperManageBinding? = null

    companion object

    fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): WallpaperManageBinding =
        WallpaperManageBinding.inflate(inflater, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createViewBinding(inflater, container)
        binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Edit mode of the Mine page: delete badges on the wallpapers. */
    override fun setEditable(editable: Boolean) {
        super.setEditable(editable)
        // Only items already held in itemsData get the flag; with no list yet the call does
        // nothing.
        setDeleteMode(editable)
    }

    fun observeData() {
        AdRegistry.managementAd.show(binding!!.adContainer, requireActivity())

        // Observers tied to viewLifecycleOwner are dropped with the view, so recreating the view
        // never stacks duplicates, and binding!! runs only while the view exists.
        viewModel.empty.observe(viewLifecycleOwner) {
            binding!!.llEmpty.isVisible = it
        }

        viewModel.items.observe(viewLifecycleOwner) { managerItems ->
            adapter?.let {
                // Example: groupIndex values 0, 0 and 4 give {0: [a, b], 4: [c]} and
                // nonEmptyGroups [0, 4]; an index of groupNames.size or more stays in the map but
                // never in nonEmptyGroups.
                val groupedWallpapers = HashMap<Int, List<WallpaperManagerItem>?>()
                for ((group, items) in managerItems.groupBy { item -> item.wallpaper.groupIndex }) {
                    groupedWallpapers[group] = items
                }
                it.groupedWallpapers = groupedWallpapers
                it.nonEmptyGroups.clear()
                repeat(it.groupNames.size) { i ->
                    groupedWallpapers[i]?.takeIf { items -> items.isNotEmpty() }?.let { _ ->
                        it.nonEmptyGroups += i
                    }
                }
                it.notifyDataSetChanged()
                it.expandableItemManager?.c?.let { helper ->
                    val translator = helper.e
                    val count = translator.c_3
                    if (count != 0 && translator.d != count) {
                        translator.a(helper.d, true)
                        helper.notifyDataSetChanged()
                    }
                }
            }
        }

        // LiveData replays a value it already holds to a new observer, so each view creation can
        // fetch again besides the fetch in onStart.
        SelleDorStore.saveResult.observe(viewLifecycleOwner) {
            viewModel.fetchWallpapers()
        }
        RalveTraWallpaperLocalDataSource.unlockedLiveData.observe(viewLifecycleOwner) {
            viewModel.fetchWallpapers()
        }
        WallpapersLocalDataSource.wallpaperSavedLiveData.observe(viewLifecycleOwner) {
            viewModel.fetchWallpapers()
        }

        AdCoverManager.addObserver2(viewLifecycleOwner, object : AdCoverManager.CoverCallbackAdapter() {
            override fun onCoverShow() {
                if (!isHidden) {
                    binding?.adContainer?.let { y_2.t(it) }
                }
            }

            override fun onCoverHide() {
                if (!isHidden) {
                    binding?.adContainer?.let { y_2.K(it) }
                }
            }
        })
    }

    fun setupListeners() {
        binding!!.llFindMore.setOnClickListener(m_2(this, 14))
    }

    override fun onDestroy() {
        expandableItemManager?.f()
        wrappedAdapter?.let { WrapperAdapters.release(it) }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Nothing is reported until registerCallback has stored a parent.
        lifecycleCallback?.onItemDeselected(this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleCallback?.onItemSelected(this)
    }

    override fun onStart() {
        super.onStart()
        viewModel.fetchWallpapers()
    }

    fun setDeleteMode(setDelete: Boolean) {
        // Items change in place and the same list is set again because setValue dispatches even
        // for an unchanged instance; it must run on the main thread.
        viewModel.itemsData.value?.let { list ->
            list.onEach {
                it.hasDelete = setDelete
            }
            viewModel.itemsData.value = list
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With six spans, the lookup's sizes of 2, 3 and 6 give three cells, two cells or one
        // full-width item per row.
        val layoutManager = GridLayoutManager(context, 6)

        val expandableItemManager = RecyclerViewExpandableItemManager(savedInstanceState)
        expandableItemManager.i(this)
        expandableItemManager.h(this)

        // A position in this array is the group index that groupIndex and nonEmptyGroups refer to.
        val groupNames: Array<String?> = arrayOf(
            resources.getString(R.string.wallpaper_static),
            resources.getString(R.string.wallpaper_live),
            resources.getString(R.string.wallpaper_4d),
            resources.getString(R.string.wallpaper_gravity),
            resources.getString(R.string.wallpaper_auto_wall)
        )
        context?.let {
            val wallpaperAdapter = WallpaperAdapter(groupNames, expandableItemManager, this)
            adapter = wallpaperAdapter
            // The cast throws if the result is not a b_2; with a null context this is skipped and
            // the RecyclerView gets a null adapter.
            wrappedAdapter = expandableItemManager.b(wallpaperAdapter) as b_2
            layoutManager.spanSizeLookup = WallpaperSpanSizeLookup(expandableItemManager, this)
        }
        this.expandableItemManager = expandableItemManager

        with(binding!!.recyclerView) {
            val animator: SimpleItemAnimator = GroupItemAnimator()
            animator.supportsChangeAnimations = false
            itemAnimator = animator
            setHasFixedSize(false)
            this@WallpaperManagementFragment.expandableItemManager?.a(this)
            // The this qualifier is needed because the local layoutManager shadows the
            // RecyclerView property.
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // Inside with, adapter means the RecyclerView's property, not the fragment's field.
            adapter = wrappedAdapter
        }
        observeData()
        setupListeners()
    }

    // Group expand and collapse events need no handling here.
    override fun n(groupPosition: Int, fromUser: Boolean) {}

    override fun o() {}

    override fun registerCallback(parentCallback: TabCallback) {
        lifecycleCallback = parentCallback
    }
}
