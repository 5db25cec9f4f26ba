/*
 * Builds a recommendation page that shows several horizontally scrolling item sections and a
 * vertically growing wallpaper grid inside one nested scroll view. The view is bound by hand, then
 * initData loads the page content and hooks up paging and a local sticker broadcast.
 * setupRecyclerView pairs each list with an adapter, a layout manager and a LiveData observer, so
 * later view-model emissions reach the adapters. The receiver registered in initData must be
 * removed again in onDestroy, and updateWallpapers rebuilds the wallpaper adapter's data list on
 * each call.
 */
package com.bralerix.ui.themes.download.recommend

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.core.motion.a_2
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.util.WrapContentGridLayoutManager
import com.common.widgets.HorizontalRecyclerView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.list.StickerResViewItem
import com.bralerix.ui.themes.download.recommend.textart.RecommendTextArtActivity
import com.bralerix.widget.drag.DragContainer
import base.BaseFragment
import app.zallerio.ZalleRioAdapter
import ui.binding.ThemePagerBinding
import footer.DragFooterDrawer
import host.DownloadCallbacks
import navigation.ActivityStarter
import app.recommend.ZalleRioListObserver
import app.recommend.ZalleRioOpener
import app.recommend.GridSpacingDecoration
import app.recommend.BritenixItemClickListener
import app.recommend.KeywordSearchHandler
import app.recommend.ListUpdateNoReset
import app.recommend.ListUpdateReset
import app.recommend.MoreSpanSizeLookup
import app.recommend.RecommendListSubmitter
import app.recommend.RecommendSpanSizeLookup
import app.recommend.RecommendViewModel
import app.recommend.ReloadAction
import app.recommend.RecommendInitAction
import app.recommend.StickerItemClickListener
import app.recommend.StickerListObserver
import app.recommend.StickerOpener
import app.recommend.ThemeClickHandler
import app.recommend.ThemeListUpdater
import app.recommend.WallpaperClickHandler
import app.utils.putSource
import app.evteza.RecommendStickerAdapter
import textart.TextArtAdapter
import theme.StickerAdapter
import track.EventTracker
import track.TrackSpecUtils
import util.DateUtils
import app.wallpaper2.WallpaperListViewModel

/**
 * Screen fragment that turns RecommendViewModel and the activity-scoped WallpaperListViewModel
 * output into the adapters held in its fields.
 */
class DownloadRecommendFragment : BaseFragment<ThemePagerBinding>() {

    /**
     * Scoped to this fragment, so it is recreated along with it.
     */
    val recommendViewModel: RecommendViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so other fragments of the same activity that request this
     * type get the same instance and see the same wallpaper paging state.
     */
    val extraViewModel: WallpaperListViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Adapters are nullable because they exist only after setupRecyclerView runs; every later
     * access uses ?. and does nothing before that.
     */
    var stickerAdapter: StickerAdapter? = null
    var zalleRioAdapter: RecommendStickerAdapter? = null
    var themeAdapter: ZalleRioAdapter? = null
    var textArtAdapter: TextArtAdapter? = null
    var wallpaperAdapter: WallpaperClickHandler? = null

    /**
     * Both spacing values are computed once from 4.0f and 10.0f through a_2.c and are used only as
     * pixel offsets by itemDecoration.
     */
    val smallSpacing = a_2.c(4.0f)
    val largeSpacing = a_2.c(10.0f)
    /**
     * Offsets for the two-row horizontal grids: the first column gets a leading gap, the last
     * column none, and even positions get a bottom gap. With 6 items, positions 0 and 1 get left =
     * largeSpacing, positions 4 and 5 satisfy pos / 2 == 6 / 2 - 1 == 2 and get right = 0, the
     * others get right = smallSpacing, and positions 0, 2 and 4 get bottom = smallSpacing.
     */
    val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // -1 is RecyclerView.NO_POSITION, for example a view being removed, and it gets no
            // offsets.
            if (childAdapterPosition == -1) {
                return
            }
            val itemCount = state.itemCount
            if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                outRect.left = largeSpacing
            }
            outRect.right = if (childAdapterPosition / 2 == itemCount / 2 - 1) 0 else smallSpacing
            if (childAdapterPosition % 2 == 0) {
                outRect.bottom = smallSpacing
            }
        }
    }

    val stickerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Skips the refresh when DateUtils.isActivityInvalid reports the host activity as
            // unusable, so no update runs against a detached screen.
            if (DateUtils.isActivityInvalid(activity)) {
                return
            }
            updateStickerList()
        }
    }

    /**
     * Looks up each required child in a fixed order. missingId is moved forward before each
     * lookup, so when one is absent the thrown message names the first ID that was not found.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ThemePagerBinding {
        val view = inflater.inflate(R.layout.fragment_download_recommend, container, false)
        var missingId = R.id.dcZalleRio
        val dragOne = ViewBindings.findChildViewById<DragContainer>(view, R.id.dcZalleRio)
        if (dragOne != null) {
            missingId = R.id.dcSticker
            val dragTwo = ViewBindings.findChildViewById<DragContainer>(view, R.id.dcSticker)
            if (dragTwo != null) {
                missingId = R.id.dcTextArt
                val dragThree = ViewBindings.findChildViewById<DragContainer>(view, R.id.dcTextArt)
                if (dragThree != null) {
                    missingId = R.id.dcTheme
                    val dragFour = ViewBindings.findChildViewById<DragContainer>(view, R.id.dcTheme)
                    if (dragFour != null) {
                        missingId = R.id.rlWallpaper
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.rlWallpaper) != null) {
                            missingId = R.id.rvZalleRio
                            val listOne = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.rvZalleRio)
                            if (listOne != null) {
                                missingId = R.id.rvSticker
                                val listTwo = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.rvSticker)
                                if (listTwo != null) {
                                    missingId = R.id.rvTextArt
                                    val listThree = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.rvTextArt)
                                    if (listThree != null) {
                                        missingId = R.id.rvTheme
                                        val listFour = ViewBindings.findChildViewById<HorizontalRecyclerView>(view, R.id.rvTheme)
                                        if (listFour != null) {
                                            missingId = R.id.rvWallpaper
                                            val rvWallpaper = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvWallpaper)
                                            if (rvWallpaper != null) {
                                                // The layout root must be a NestedScrollView,
                                                // otherwise this cast throws. The same instance
                                                // fills both the root slot and a second slot of the
                                                // binding.
                                                val scrollView = view as NestedScrollView
                                                return ThemePagerBinding(
                                                    scrollView, dragFour, dragOne, dragThree, dragTwo,
                                                    listFour, listOne, listThree, listTwo, rvWallpaper, scrollView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name makes the failure readable
        // in the crash message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // Falls back to an empty page name when there are no arguments or the key is absent, so
        // the view model never receives null.
        val pageName = arguments?.getString("key_page_name", "") ?: ""
        recommendViewModel.pageName = pageName
        recommendViewModel.loadKeyboardPageContent()

        val eventSpec = TrackSpec().apply { this.pageName = recommendViewModel.pageName }
        // The show event carries the page name just stored, so it has to be sent after the
        // assignment above.
        EventTracker.dispatchEvent(1, "recommend", "show", TrackSpecUtils.toBundle(eventSpec))

        // Fires on every scroll change at or past the bottom, not once per arrival. For example,
        // with a child 3000 px tall and a viewport 1200 px tall, each event with scrollY >= 1800
        // calls loadMore.
        binding.innerScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (scrollY >= v.getChildAt(0).measuredHeight - v.measuredHeight) {
                extraViewModel.loadMore()
            }
        })

        // refresh sticker items when a sticker has been added
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.ikeyboard.theme.zombie.skull.sticker_added")
        // Registered with the fragment's context and removed in onDestroy through the application
        // context. Both calls reach the same manager because getInstance keys on the application
        // context.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(stickerReceiver, intentFilter)
    }

    /**
     * Keeps only the StickerResViewItem entries of the current theme items and hands them to the
     * view model as a read-only copy. Returns without action when that LiveData has no value yet.
     */
    private fun updateStickerList() {
        val myStickerList = recommendViewModel.themeItemsLive.value ?: return
        val updateList = mutableListOf<Item>().also {
            for (item in myStickerList) {
                if (item is StickerResViewItem) {
                    it.add(item)
                }
            }
        }
        recommendViewModel.refreshStickerItems(updateList.toList())
    }

    /**
     * Each section follows the same order: create the adapter, attach a layout manager and
     * decoration, give its drag container a footer drawer and a drag action, set the adapter's
     * loadMoreCallback, then observe the matching LiveData. The fragment itself is the lifecycle
     * owner for these observers.
     */
    override fun setupRecyclerView() {
        //theme list
        val context = requireContext()
        stickerAdapter = StickerAdapter(ThemeClickHandler(this, context))
        // Two rows laid out horizontally. itemDecoration's column arithmetic (position / 2) relies
        // on this row count.
        val stickerManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        // Receives the adapter field as it stands right after assignment, so the lookup sees the
        // new adapter.
        stickerManager.spanSizeLookup = MoreSpanSizeLookup(stickerAdapter)
        binding.listFour.apply {
            layoutManager = stickerManager
            setAdapter(stickerAdapter)
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
        }
        binding.dragFour.setFooterDrawer(
            DragFooterDrawer(DragFooterDrawer.FooterDrawerConfig(binding.root.context))
        )
        // Dragging past this container's end closes the host through closeHost. The dragOne and
        // dragTwo sections below do the same.
        binding.dragFour.setDragListener { closeHost(this) }
        stickerAdapter?.loadMoreCallback = RecommendInitAction(this)
        recommendViewModel.stickerLive.observe(this, ThemeListUpdater(this))

        //sticker list
        zalleRioAdapter = RecommendStickerAdapter(StickerItemClickListener(this))
        val zalleRioManager = GridLayoutManager(requireActivity(), 2, GridLayoutManager.HORIZONTAL, false)
        zalleRioManager.spanSizeLookup = MoreSpanSizeLookup(zalleRioAdapter)
        binding.listTwo.apply {
            layoutManager = zalleRioManager
            setAdapter(zalleRioAdapter)
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
        }
        binding.dragTwo.setFooterDrawer(
            DragFooterDrawer(DragFooterDrawer.FooterDrawerConfig(binding.root.context))
        )
        binding.dragTwo.setDragListener { closeHost(this) }
        zalleRioAdapter?.loadMoreCallback = StickerOpener(this)
        recommendViewModel.themeLive.observe(this, StickerListObserver(this))

        //cool font list
        themeAdapter = ZalleRioAdapter()
        val themeManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
        themeManager.spanSizeLookup = MoreSpanSizeLookup(themeAdapter)
        binding.listOne.apply {
            layoutManager = themeManager
            setAdapter(themeAdapter)
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
        }
        binding.dragOne.setFooterDrawer(
            DragFooterDrawer(DragFooterDrawer.FooterDrawerConfig(binding.root.context))
        )
        binding.dragOne.setDragListener { closeHost(this) }
        themeAdapter?.loadMoreCallback = ZalleRioOpener(this)
        recommendViewModel.zalleRioLive.observe(this, ZalleRioListObserver(this))

        //text art list
        val textArtContext = requireContext()
        textArtAdapter = TextArtAdapter(BritenixItemClickListener(this))
        // Text art uses a single horizontal row with GridSpacingDecoration instead of the shared
        // two-row decoration.
        val textArtManager = LinearLayoutManager(textArtContext, LinearLayoutManager.HORIZONTAL, false)
        binding.listThree.apply {
            layoutManager = textArtManager
            setAdapter(textArtAdapter)
            addItemDecoration(GridSpacingDecoration(this@DownloadRecommendFragment))
        }
        binding.dragThree.setFooterDrawer(
            DragFooterDrawer(DragFooterDrawer.FooterDrawerConfig(binding.root.context))
        )
        // Unlike the other sections, dragging here opens the text art screen rather than closing
        // the host.
        binding.dragThree.setDragListener { openTextArt() }
        textArtAdapter?.loadMoreCallback = ReloadAction(this)
        recommendViewModel.britenixLive.observe(this, RecommendListSubmitter(this))

        //wallpaper list
        wallpaperAdapter = WallpaperClickHandler(this)
        val wallpaperLayoutManager = WrapContentGridLayoutManager(requireActivity())
        // The span lookup receives both the fragment and the manager it is attached to.
        wallpaperLayoutManager.spanSizeLookup = RecommendSpanSizeLookup(this, wallpaperLayoutManager)

        binding.recyclerView.apply {
            setLayoutManager(wallpaperLayoutManager)
            setAdapter(wallpaperAdapter)
            // The wallpaper list has no shared item decoration. Its paging is driven by the outer
            // scroll listener in initData, not by its own scrolling.
            setHasFixedSize(true)
        }

        recommendViewModel.requestKeyLiveData.observe(this, KeywordSearchHandler(this))
        // items and moreItems come from the activity-scoped view model, so they reach this
        // fragment through separate observers.
        extraViewModel.items.observe(this, ListUpdateNoReset(this))
        extraViewModel.moreItems.observe(this, ListUpdateReset(this))
    }

    /**
     * Passes the view model's recommend page key as request_key and tags the intent with a source
     * string before starting the activity. The more-click event is tracked after the start call.
     */
    fun openTextArt() {
        val activity = requireActivity()
        val recommendKey = recommendViewModel.recommendPageKey
        val intent = Intent(activity, RecommendTextArtActivity::class.java)
        intent.putSource("keyboard_page_recommend_textart")
        intent.putExtra("request_key", recommendKey)
        ActivityStarter.start(this, intent)
        recommendViewModel.trackMoreClick("textart")
    }

    /**
     * Replaces the whole wallpaper data list with the WallpaperItem entries of items, followed by
     * one LoadingViewItem(false). For example, [A, a loading item, B] becomes [A, B,
     * LoadingViewItem(false)].
     */
    fun updateWallpapers(items: List<Item>, isMore: Boolean) {
        val wallpaperItems = mutableListOf<Item>().also {
            for (item in items) {
                if (item is WallpaperItem) {
                    it.add(item)
                }
            }
        }
        // For isMore the replacement is posted to the RecyclerView's message queue, so it runs
        // after the current frame work instead of inside it. Otherwise it runs immediately.
        if (isMore) {
            binding.recyclerView.post(java.lang.Runnable {
                wallpaperAdapter?.run {
                    // An input with no wallpaper items leaves the existing list and its trailing
                    // loading item untouched.
                    if (wallpaperItems.isNotEmpty()) {
                        dataList.clear()
                        dataList.addAll(wallpaperItems)
                        dataList.add(LoadingViewItem(false))
                        // A full notifyDataSetChanged is used because the list is rebuilt rather
                        // than edited.
                        notifyDataSetChanged()
                    }
                }
            })
        } else {
            wallpaperAdapter?.run {
                if (wallpaperItems.isNotEmpty()) {
                    dataList.clear()
                    dataList.addAll(wallpaperItems)
                    dataList.add(LoadingViewItem(false))
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistration happens only when an activity is still attached, since the manager is
        // reached through its application context.
        activity?.let {
            LocalBroadcastManager.getInstance(it.applicationContext)
                .unregisterReceiver(stickerReceiver)
        }
        super.onDestroy()
    }

    companion object {

        /**
         * Closes the host only when the activity implements DownloadCallbacks. A null activity or
         * any other activity type makes the call do nothing.
         */
        @JvmStatic
        fun closeHost(fragment: DownloadRecommendFragment) {
            (fragment.activity as? DownloadCallbacks)?.close()
        }
    }
}
