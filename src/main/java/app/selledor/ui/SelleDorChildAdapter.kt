/*
 * Turns a list of SelleDorChildItem into card rows. Each row shows an image that Glide loads from
 * the item's url, plus a text view that appears only on the first row. onCreateViewHolder binds
 * the card layout by hand and gives each holder the listener set at that moment. onBindViewHolder
 * connects the text and card clicks to the holder. Callers fill items directly and must notify the
 * adapter themselves.
 */
package app.selledor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import selledor.holder.SelleDorHeaderHolder
import selledor.holder.SelleDorListener
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.selledor.data.SelleDorChildItem
import ui.binding.CardTextImageBinding

class SelleDorChildAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<SelleDorChildItem>()
    var listener: SelleDorListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The listener is read once here, so a listener assigned after holders exist never reaches
        // them.
        val currentListener = listener
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_auto_wall_unflod, parent, false)
        // Tracks which lookup failed so the exception can name the missing view. It moves on to
        // tvUnFold only after ivWall is found.
        var missingId = R.id.ivWall
        val ivImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivWall)
        if (ivImage != null) {
            missingId = R.id.tvUnFold
            val tvUnFold = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvUnFold)
            if (tvUnFold != null) {
                return SelleDorHeaderHolder(
                    CardTextImageBinding(view as CardView, ivImage, tvUnFold),
                    currentListener
                )
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If items shrank without a notify, getOrNull leaves the holder unbound instead of
        // throwing.
        val item = items.getOrNull(position)
        if (holder is SelleDorHeaderHolder && item != null) {
            Glide.with(holder.binding.ivImage)
                .load(item.url)
                .into(holder.binding.ivImage)
            holder.binding.tvText.visibility = if (position == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Both listeners are set again on every bind, so a recycled holder reports the item
            // now at its position.
            holder.binding.tvText.setOnClickListener { holder.onClick() }
            holder.binding.root.setOnClickListener { holder.onClick(item) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
