/*
 * Shows home banner items as clickable images on top of a base banner adapter.
 * createItemViewHolder inflates the item layout and wraps it in a hand-built binding. bindItem
 * then loads each item's picUrl into that image with Glide and routes clicks to onItemClick.
 */
package home.banner

import banner.BannerAdapter as BaseItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.main.home2.data.HomeBannerItem
import ui.binding.FrameImageBinding

class BannerAdapter : BaseItemAdapter<HomeBannerItem, BannerAdapter.BannerViewHolder>() {

    /**
     * Read when a click happens, not at bind time, so assigning it later also reaches items
     * already bound; while null, clicks do nothing.
     */
    var onItemClick: ((HomeBannerItem) -> Unit)? = null
    override fun bindItem(holder: BannerViewHolder, data: HomeBannerItem) {
        holder as BannerViewHolder
        val item = data as HomeBannerItem
        Glide.with(holder.binding.ivImage).load(item.picUrl).into(holder.binding.ivImage)
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }

    }

    /**
     * Inflates with attachToRoot false so the adapter's list attaches the view itself; the layout
     * root must be a FrameLayout, or the cast on the return line throws ClassCastException.
     */
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
        // Binding is built by hand; the preview image is required in the layout
        val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPreview)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivPreview)
            )
        return BannerViewHolder(FrameImageBinding(view as FrameLayout, ivImage))
    }

    inner class BannerViewHolder(val binding: FrameImageBinding) : RecyclerView.ViewHolder(binding.root)

}
