/*
 * Drives a RecyclerView that mixes sticker pack rows, ad slots and a loading row from one mutable
 * items list. getItemViewType maps each item class to 1, 2 or 3, and onCreateViewHolder builds the
 * matching holder for that number. onBindViewHolder picks its branch by holder type and then casts
 * the item, so these three methods must stay in agreement. Clicks on pack rows go to owner, and
 * empty ad slots are reported through listener. Callers edit items directly and must notify the
 * adapter themselves; setAllAdsSelected is the only method here that refreshes on its own.
 */
package app.sticker3

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.camera.core.impl.o_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.click.ActionClickListener
import app.diy.sound.DispatchClickListener
import selledor.holder.AddedClickListener
import com.airbnb.lottie.LottieAnimationView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.ad.AdContainerView
import com.bralerix.ui.list.StickerResViewItem
import coroutines.DimensionUtils
import ui.binding.AdContainerBinding2
import ui.binding.StickerLoadingBinding

@SuppressLint("NotifyDataSetChanged")
class StickerListAdapter(private val owner: StickerItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every adapter position indexes into this list, so any edit must be followed by a notify call
     * before the next layout.
     */
    val items = ArrayList<StickerListItem>()
    /**
     * When this is null, empty ad slots are not reported.
     */
    var listener: OnAdSlotListener? = null

    interface OnAdSlotListener {
        fun onAdSlotEmpty(index: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // Unknown item classes fall back to 1 and are built as pack rows. Binding then returns
        // early because the cast to StickerResViewItem fails.
        return when(items[position]) {
            is StickerResViewItem -> 1
            is StickerAdViewItem -> 2
            is LazyHolder -> 3
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = items[position]
        when(holder) {
            is StickerResViewHolder -> {
                val item = listItem as? StickerResViewItem
                val listener = owner
                // If the cast fails or res is null, the holder is left untouched.
                val res = item?.res ?: return
                val ctx = holder.binding.rootLayout.context

                // Nothing is bound unless the row's context is an Activity.
                if (ctx is Activity) {
                    holder.binding.actionText.text = res.title
                    // When stickerConfigs is null, only the title is set. Previews, footer,
                    // buttons and click listeners are not touched.
                    res.stickerContent?.stickerConfigs?.let { configs ->
                        holder.bindPreview(configs, 0, holder.binding.ivPreview1, holder.binding.cardView1)
                        holder.bindPreview(configs, 1, holder.binding.ivPreview2, holder.binding.cardView2)
                        holder.bindPreview(configs, 2, holder.binding.ivPreview3, holder.binding.cardView3)
                        holder.bindPreview(configs, 3, holder.binding.ivPreview4, holder.binding.cardView4)
                        holder.bindPreview(configs, 4, holder.binding.ivPreview5, holder.binding.cardView5)
                        // With five or fewer configs, the fifth card has no corner radius and the
                        // footer is hidden. For example, 8 configs give the fifth card a 10 dp
                        // radius and a footer reading "+3".
                        if (configs.size <= 5) {
                            holder.binding.cardView5.setRadius(0f)
                            holder.binding.footerText.visibility = View.GONE
                        } else {
                            holder.binding.cardView5.setRadius(
                                DimensionUtils.dpToPx(holder.binding.rootLayout.context, 10f).toFloat()
                            )
                            holder.binding.footerText.visibility = View.VISIBLE
                            holder.binding.footerText.text =
                                StringBuilder().append('+').append(configs.size - 5).toString()
                        }

                        // 设置各个按钮的显示逻辑和点击事件
                        holder.binding.btnAdd.visibility = if (!item.isAdded) View.VISIBLE else View.GONE
                        // Exactly one of btnAdd and btnAdded is visible, chosen by isAdded.
                        holder.binding.btnAdded.visibility = if (item.isAdded) View.VISIBLE else View.GONE

                        holder.binding.btnAdd.setOnClickListener(ActionClickListener(listener, item, 6))
                        holder.binding.btnAdded.setOnClickListener(AddedClickListener(listener, item, 2))
                        // The third argument evaluates to 4.
                        holder.binding.rootLayout.setOnClickListener(DispatchClickListener(listener, item, 8 / 2))
                    }
                }
            }
            is StickerViewHolder -> {
                val lazy = listItem as? LazyHolder
                if (lazy != null) {
                    // When loading is true, the progress view is shown and d() is called.
                    // Otherwise, i is set false and e.n() is called before the view is hidden.
                    if (lazy.loading) {
                        holder.binding.progress.setVisibility(View.VISIBLE)
                        holder.binding.progress.d()
                    } else {
                        holder.binding.progress.i = false
                        holder.binding.progress.e.n()
                        holder.binding.progress.setVisibility(View.GONE)
                    }
                }
            }
            is StickerAdViewHolder -> {
                val adItem = listItem as? StickerAdViewItem
                val ad = adItem?.ad
                // The container is visible only when an ad exists and visible is true. renderInto
                // still runs for a present ad whose visible flag is false, and the container is
                // then hidden.
                val adShowing = if (adItem == null || ad == null) {
                    false
                } else {
                    // 广告槽位
                    ad.renderInto(holder.binding.adContainer)
                    adItem.visible
                }
                holder.binding.adContainer.setVisibility(if (adShowing) {
                    View.VISIBLE
                } else {
                    View.GONE
                })
                // This fires on every bind of an empty slot, including rebinds, and passes the
                // position at bind time. A failed item cast also lands here, because ad is then
                // null.
                if (ad == null) {
                    listener?.onAdSlotEmpty(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> StickerResViewHolder.create(parent)
            2 -> {
                // The returned view must contain adContainer, or a NullPointerException naming the
                // resource is thrown. It must also be a FrameLayout, or the cast throws.
                val view = o_2.c(parent, R.layout.item_sticker_list_ad, parent, false)
                val adContainer = ViewBindings.findChildViewById<AdContainerView>(view, R.id.adContainer)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.adContainer)
                    )
                StickerAdViewHolder(AdContainerBinding2(view as FrameLayout, adContainer))
            }
            3 -> {
                // The same rules apply here: progress must exist in the view and the root must be
                // a FrameLayout.
                val view = o_2.c(parent, R.layout.item_sticker_list_loading, parent, false)
                val progress = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.progress)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.progress)
                    )
                StickerViewHolder(StickerLoadingBinding(view as FrameLayout, progress))
            }
            else -> StickerResViewHolder.create(parent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Sets visible on every ad item and refreshes once only if some flag changed. For example,
     * with two ad items set true and false, a call with false changes one item and triggers one
     * notifyDataSetChanged. An empty list returns with no notify.
     */
    fun setAllAdsSelected(visible: Boolean) {
        if (items.isEmpty()) {
            return
        }
        var anyChanged = false
        items.filterIsInstance(StickerAdViewItem::class.java).forEach {
            if (it.visible != visible) {
                anyChanged = true
                it.visible = visible
            }
        }
        if (anyChanged) {
            notifyDataSetChanged()
        }
    }
}
