/*
 * Backs a RecyclerView feed of mixed items (keyboard previews, titles, theme pages, native ads, a
 * theme header with banner, a subscribe action, and a trailing loading row) stored in one list.
 * Each item class maps to a layout id, and that id serves as the view type for picking a holder.
 * Paging code calls appendItems or replaceItems, and both keep a LoadingViewItem last, which
 * showLoadingMore switches on. Native ad slots bound without an ad ask adListener for one, and
 * setNativeAdAt later swaps the filled item in at that position.
 */
package home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads2.ViewAd
import app.callback.AdItemListener
import app.callback.Consumer
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.kk.subscribe.ui.model.SubscribeFeedItem
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.data.model.ThemePageItem
import com.bralerix.data.model.ThemeTopItem
import com.bralerix.data.model.TitleItem
import com.bralerix.data.model.keyboard.PreviewItem
import com.bralerix.ui.banner.indicator.HomeBannerIndicator
import app.zalrito.listeners.ThemeConfigHolder
import app.diy.sound.DispatchClickListener
import feed.BannerPageChangeListener
import feed.DiyClickListener
import feed.PreviewViewHolder
import feed.ThemeBannerListener
import feed.ThemeCallback
import feed.ThemePageViewHolder
import feed.ThemeTopClickAction
import feed.ThemeTopViewHolder
import pelrovo.FeedActionViewHolder
import app.diy.background.PromoClickListener
import app.remoteconfig.RemoteConfig
import themeclick.ThemePromoClickListener
import app.utils.DebouncedClickListener
import theme.ui.AdPlaceholderViewHolder
import theme.ui.LoadingViewHolder
import theme.ui.NativeAdViewHolder
import theme.ui.TitleViewHolder

@SuppressLint("NotifyDataSetChanged")
class HomeFeedAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater = LayoutInflater.from(context)

    val items = ArrayList<Item>()

    var itemListener: Consumer<Item>? = null
    var adListener: AdItemListener? = null

    var themeCallback: ThemeCallback? = null
    var themeTopHolder: ThemeTopViewHolder? = null
    /**
     * The layout id doubles as the view type, so onCreateViewHolder must handle the same ids; any
     * unlisted item type falls to the ad placeholder layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is PreviewItem -> R.layout.preview_keyboard_item
            is TitleItem -> R.layout.title_item
            is LoadingViewItem -> R.layout.load_more_view_item
            is NativeAdItem -> R.layout.native_ad_item
            is ThemePageItem -> R.layout.more_apps_item_no_title
            is ThemeTopItem -> R.layout.item_theme_top
            is SubscribeFeedItem -> R.layout.item_subscribe_feed_action
            else -> R.layout.ad_placeholder_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.preview_keyboard_item -> PreviewViewHolder.create(parent)
            R.layout.title_item -> TitleViewHolder.factory.create(inflater, parent)
            R.layout.more_apps_item_no_title -> ThemePageViewHolder.create(inflater, parent) {
                itemListener?.accept(it)
            }
            R.layout.native_ad_item -> NativeAdViewHolder.factory.create(inflater, parent)
            R.layout.load_more_view_item -> LoadingViewHolder.factory.create(parent)
            // The most recently created header holder is kept in themeTopHolder.
            R.layout.item_theme_top -> ThemeTopViewHolder.create(inflater, themeCallback, parent).apply {
                themeTopHolder = this
            }
            R.layout.item_subscribe_feed_action -> FeedActionViewHolder.create(inflater, parent)
            else -> AdPlaceholderViewHolder.factory.create(inflater, parent)
        }
    }

    /**
     * Each branch binds only when the holder class matches the item; otherwise the row is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is PreviewItem -> if (holder is PreviewViewHolder) holder.bind(item) { }
            is TitleItem -> if (holder is TitleViewHolder) holder.bind(item)
            is ThemePageItem -> if (holder is ThemePageViewHolder) holder.bind(item)
            is NativeAdItem -> if (holder is NativeAdViewHolder) {
                holder.bind(item)
                // An empty ad slot reports its adapter position on every bind while still empty;
                // the listener is expected to answer through setNativeAdAt.
                if (item.ad == null) {
                    adListener?.onAdNeeded(position)
                }
            }
            is ThemeTopItem -> if (holder is ThemeTopViewHolder) {
                val themeStyle = ThemeConfigHolder
                // Remote config value "1" shows cardMibeTro and hands ivDiy to y_2.t; any other
                // value, including a missing one, shows ivDiy and hands cardMibeTro to y_2.t.
                val isSelfCreateStyle = RemoteConfig.getString("diy_icon") == "1"
                holder.binding.KeyboardContainer.setOnClickListener(DebouncedClickListener(ThemeTopClickAction(holder)))
                holder.binding.KeyboardContainer.resume()
                if (isSelfCreateStyle) {
                    y_2.t(holder.binding.ivDiy)
                    holder.binding.cardMibeTro.visibility = View.VISIBLE
                } else {
                    holder.binding.ivDiy.visibility = View.VISIBLE
                    y_2.t(holder.binding.cardMibeTro)
                }

                // Banner显示
                if (holder.bannerAdapter.getCount() < 1) {
                    holder.bannerAdapter.onItemClick = ThemeBannerListener(holder)
                    // Any exception thrown while setting up the banner is swallowed, which can
                    // leave it partly configured.
                    runCatching {
                        val bannerData = item.bannerData
                        holder.binding.bannerView.apply {
                            // intervalTime is multiplied by 1000, so 3 gives a loopTime of 3000.
                            loopTime = bannerData.intervalTime * 1000L
                            holder.bannerAdapter.setItems(bannerData.bannerList ?: ArrayList())
                            holder.callback?.lifecycleOwner()?.let { lifeCycleOwner ->
                                bindLifecycle(lifeCycleOwner)
                            }
                            // Elvis binds tighter than the comparison, so this is (size or 0) > 1:
                            // a list of 2 loops and shows an indicator, while 1 or null does
                            // neither.
                            val loop = bannerData.bannerList?.size ?: 0 > 1
                            setPageChangeListener(BannerPageChangeListener(holder))
                            setAdapter(holder.bannerAdapter, loop)
                            context?.let { context ->
                                if (loop) {
                                    setIndicator(HomeBannerIndicator(context, null, 0))
                                }
                            }
                            holder.selectBanner(0)
                        }
                    }
                }

                // Only the first two themes are shown; a missing one leaves its image view and
                // click listener as they were.
                val leftTheme = item.themeList.firstOrNull()
                val rightTheme = item.themeList.getOrNull(1)
                if (leftTheme != null) {
                    var leftUrl = leftTheme.pageItem.thumbUrlGif
                    // The GIF thumbnail is preferred, and the static thumbUrl is used when the GIF
                    // URL is null or empty.
                    if (leftUrl.isNullOrEmpty()) {
                        leftUrl = leftTheme.pageItem.thumbUrl
                    }
                    Glide.with(holder.itemView.context).load(leftUrl)
                        .placeholder(R.drawable.promotion_theme_placeholder)
                        .into(holder.binding.previewIV1)
                    holder.binding.previewIV1.setOnClickListener(PromoClickListener(holder, leftTheme, 7))
                }
                if (rightTheme != null) {
                    var rightUrl = rightTheme.pageItem.thumbUrlGif
                    if (rightUrl.isNullOrEmpty()) {
                        rightUrl = rightTheme.pageItem.thumbUrl
                    }
                    Glide.with(holder.itemView.context).load(rightUrl)
                        .placeholder(R.drawable.promotion_theme_placeholder)
                        .into(holder.binding.previewIV2)
                    holder.binding.previewIV2.setOnClickListener(ThemePromoClickListener(holder, rightTheme, 4))
                }

                // 自建样式逻辑
                holder.binding.flDiy.setOnClickListener(DebouncedClickListener(DiyClickListener(holder, isSelfCreateStyle)))
            }

            is LoadingViewItem -> if (holder is LoadingViewHolder) {
                if (item.isLoading) {
                    // INVISIBLE, unlike GONE, keeps the row's height, so the list length does not
                    // jump when loading toggles.
                    holder.binding.root.visibility = View.VISIBLE
                } else {
                    holder.binding.root.visibility = View.INVISIBLE
                }
            }
            is SubscribeFeedItem -> if (holder is FeedActionViewHolder) {
                holder.updateVisibility()
                holder.itemView.setOnClickListener(DispatchClickListener(this, item, 7))
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * For example, with 5 items plus the loader: the loader is removed at index 5, then 3 new
     * items and a fresh idle loader are inserted as 4 rows starting at 5.
     */
    fun appendItems(items: List<Item>) {
        if (this.items.removeAll { it is LoadingViewItem }) {
            val index = this.items.size
            this.notifyItemRangeRemoved(index, 1)
        }

        val start = this.items.size
        // An empty page removes the loader without adding one back, after which showLoadingMore
        // does nothing.
        if (items.isNotEmpty()) {
            this.items.addAll(items)
            this.items.add(LoadingViewItem(false))
            this.notifyItemRangeInserted(start, items.size + 1)
        }
    }

    /**
     * Unlike appendItems, this always adds a loader, even for an empty list.
     */
    fun replaceItems(items: List<Item>) {
        this.items.clear()
        this.items += items
        this.items.add(LoadingViewItem(false))
        this.notifyDataSetChanged()
    }

    /**
     * The flag is changed on the existing ad items, and the whole list is redrawn so each bound ad
     * row picks it up.
     */
    fun setNativeAdsShown(show: Boolean) {
        if (items.isEmpty()) return
        items.filterIsInstance<NativeAdItem>()
            .forEach {
                it.hasShow = show
            }
        notifyDataSetChanged()
    }

    /**
     * Positions outside the list are ignored; the slot is replaced whatever item it held before.
     */
    fun setNativeAdAt(position: Int, embeddedAd: ViewAd) {
        if (position !in 0..items.lastIndex) {
            return
        }
        items[position] = NativeAdItem(embeddedAd)
        notifyItemChanged(position)
    }

    /**
     * Each ad slot becomes an empty NativeAdItem, so its next bind calls onAdNeeded again for that
     * position.
     */
    fun resetNativeAds() {
        var needRefreshAdPlacePosition = mutableListOf<Int>()
        items.forEachIndexed { index, item ->
            if (item is NativeAdItem) {
                items[index] = NativeAdItem(null)
                needRefreshAdPlacePosition.add(index)
            }
        }
        needRefreshAdPlacePosition.forEach {
            notifyItemChanged(it)
        }
    }

    /**
     * Acts only when the last item is a loader that is not already loading, so repeated calls
     * redraw the row once.
     */
    fun showLoadingMore() {
        val lastItem = items.lastOrNull() as? LoadingViewItem ?: return
        if (lastItem.isLoading) return
        lastItem.isLoading = true
        notifyItemChanged(items.lastIndex)
    }

}
