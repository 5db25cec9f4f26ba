/*
 * Feeds SelleDorChildItem entries into a banner through BannerAdapter. createItemViewHolder checks
 * the detail layout's views, including three children nested inside progressLoading, and builds a
 * CenterCardBinding for a SelleDorItemsHolder. bindItem loads the preview image with a
 * placeholder, then picks one of three overlay states from the lock and loading flags. Card clicks
 * are debounced and go to the listener stored in the holder, which is onItemClickListener as it
 * was when that holder was created.
 */
package app.selledor.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.impl.o_2
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import selledor.holder.SelleDorItemsHolder
import banner.BannerAdapter
import app.util.click.debounceClick
import com.bumptech.glide.Glide
import com.common.widgets.RatioImageView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.selledor.data.SelleDorChildItem
import com.bralerix.data.model.wallpaper.isLocked
import com.bralerix.ui.weiget.CenterTextLayout
import ui.binding.CardContentBinding
import ui.binding.CenterCardBinding

class SelleDorDetailAdapter : BannerAdapter<SelleDorChildItem, SelleDorItemsHolder>() {
    /**
     * Passed to each holder when it is created; assigning it later does not reach holders that
     * already exist.
     */
    var onItemClickListener: ((SelleDorChildItem) -> Unit)?= null

    override fun createItemViewHolder(parent: ViewGroup): SelleDorItemsHolder {
        val view = o_2.c(parent, R.layout.item_auto_wallpaper_detail, parent, false)
        // id of the child view that is checked next, reported when it is missing
        var missingId = R.id.cardRoot
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.cardRoot)
        if (card != null) {
            missingId = R.id.clUnlock
            val centerText = ViewBindings.findChildViewById<CenterTextLayout>(view, R.id.clUnlock)
            if (centerText != null) {
                missingId = R.id.previewIV
                val image = ViewBindings.findChildViewById<RatioImageView>(view, R.id.previewIV)
                if (image != null) {
                    missingId = R.id.progressLoading
                    val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressLoading)
                    if (progressView != null) {
                        // Nested children have their own missing-id tracker, and their names are
                        // resolved through progressView's resources. progressDownload and
                        // progressIcon are only checked for presence and are not kept in the
                        // binding.
                        var missingProgressId = R.id.progressDownload
                        if (ViewBindings.findChildViewById<ProgressBar>(progressView, R.id.progressDownload) != null) {
                            missingProgressId = R.id.progressIcon
                            if (ViewBindings.findChildViewById<ProgressBar>(progressView, R.id.progressIcon) != null) {
                                missingProgressId = R.id.progressText
                                val progressText = ViewBindings.findChildViewById<AppCompatTextView>(progressView, R.id.progressText)
                                if (progressText != null) {
                                    // progressView must be a ConstraintLayout and the item root
                                    // must be a FrameLayout, otherwise these casts throw.
                                    val content = CardContentBinding(progressView as ConstraintLayout, progressText)
                                    val binding = CenterCardBinding(view as FrameLayout, card, centerText, image, content)
                                    return SelleDorItemsHolder(binding, onItemClickListener)
                                }
                            }
                        }
                        // Reached when progressLoading exists but one of its children does not;
                        // for example, a missing progressIcon reports R.id.progressIcon here, not
                        // progressLoading.
                        val resourceName = progressView.resources.getResourceName(missingProgressId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
        }
        // Reached when one of the outer lookups returned null; missingId holds the id of the first
        // absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItem(holder: SelleDorItemsHolder, data: SelleDorChildItem) {
        // The placeholder drawable shows until Glide finishes loading url into the image.
        Glide.with(holder.itemView.context).load(data.url).placeholder(R.drawable.bg_auto_wall_placehoder).into(holder.binding.image)
        // Every branch sets both the progress overlay and the center text, so a recycled holder
        // never keeps the previous item's state: unlocked hides both, locked and loading shows
        // progress with the loading string, and locked and idle shows only the center text.
        if(!data.isLocked()){
            holder.binding.content.rootLayout.isVisible = false
            holder.binding.centerText.isVisible = false
        }else  if(data.isLoading){
            holder.binding.centerText.isVisible = false
            holder.binding.content.rootLayout.isVisible = true
            holder.binding.content.progressText.text = holder.itemView.context.getString(R.string.loading)
        }else{
            holder.binding.content.rootLayout.isVisible = false
            holder.binding.centerText.isVisible = true
        }
        // Invokes holder.listener, the value captured at creation, not the adapter's current
        // onItemClickListener.
        holder.binding.card.debounceClick {
            holder.listener?.invoke(data)
        }

    }

}
