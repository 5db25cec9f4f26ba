/*
 * Builds the view holder for one item of the sticker list, which holds a title, a count, add
 * buttons and five preview cards. The factory inflates item_sticker_list_res and looks up every
 * required child by id. It packs the found views into a RatioCardGridBinding, or fails with the
 * name of the first id that is missing. bindPreview fills one preview slot per call from an
 * element list, loading that element's url with Glide or hiding the slot.
 */
package app.sticker3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.ResStickerElement
import com.bralerix.widget.RatioCardView

import ui.binding.RatioCardGridBinding

/**
 * The binding is exposed so that callers can pair each preview image and card with bindPreview.
 */
class StickerResViewHolder(val binding: RatioCardGridBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object Factory {
        fun create(parent: ViewGroup): StickerResViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sticker_list_res, parent, false)
            // id of the child view being looked up, reported if it is missing
            var id = R.id.btnAdd
            // Each lookup sets id first, so a null result returns from run with id naming the
            // missing view. If every lookup succeeds, the block returns the holder from create
            // directly.
            run {
                val btnAdd = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.btnAdded
                val btnAdded = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                id = R.id.card_view1
                val cardView1 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.card_view2
                val cardView2 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.card_view3
                val cardView3 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.card_view4
                val cardView4 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.card_view5
                val cardView5 = ViewBindings.findChildViewById<RatioCardView>(view, id) ?: return@run
                id = R.id.ivPreview1
                val ivPreview1 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivPreview2
                val ivPreview2 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivPreview3
                val ivPreview3 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivPreview4
                val ivPreview4 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.ivPreview5
                val ivPreview5 = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
                id = R.id.layoutStickerPreview
                // The preview container must exist, even though the binding does not keep it.
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
                id = R.id.tv_count
                val tvCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
                id = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
                // The root is cast to ConstraintLayout, so a layout with another root type fails
                // here with a ClassCastException instead of the missing-view error.
                val binding = RatioCardGridBinding(
                    view as ConstraintLayout,
                    btnAdd, btnAdded, cardView1, cardView2, cardView3,
                    cardView4, cardView5, ivPreview1, ivPreview2, ivPreview3,
                    ivPreview4, ivPreview5, tvCount, tvTitle
                )
                return StickerResViewHolder(binding)
            }
            // This is reached only after a failed lookup, e.g. a missing tv_count puts the
            // resource name of R.id.tv_count into the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun bindPreview(previewList: List<ResStickerElement>, index: Int, iv: ImageView, layoutSticker: View) {
        // Slots past the end of the list are hidden, e.g. with three previews, index 3 hides the
        // fourth slot. INVISIBLE keeps the slot's space, so the row layout does not shift.
        if (previewList.size > index) {
            val data = previewList[index]
            Glide.with(iv).load(data.url).into(iv)
            layoutSticker.visibility = View.VISIBLE
        } else {
            layoutSticker.visibility = View.INVISIBLE
        }
    }
}
