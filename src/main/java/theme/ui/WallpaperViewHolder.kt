/*
 * Row holder for the built-in wallpaper item. The factory inflates internal_wallpaper_item, checks
 * three required children and wraps them with the RelativeLayout root in RippleItemBinding. On
 * construction the holder loads the wallpaper from WallpaperResources into the image with Glide
 * and puts a ClickDispatcher on the apply text. The content is therefore fixed, and the holder has
 * no bind method.
 */
package theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.zalrito.listeners.ClickDispatcher
import com.bumptech.glide.Glide
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.view.RippleTextView
import ui.binding.RippleItemBinding
import util.WallpaperResources

class WallpaperViewHolder(binding: RippleItemBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {
    /**
     * Runs once per created holder, not on each rebind, so every instance shows the same
     * wallpaper.
     */
    init {
        val context = itemView.context
        Glide.with(context)
            .load(WallpaperResources.getWallpaper(itemView.resources))
            .into(binding.imageView)
        binding.rippleText.setOnClickListener(
            ClickDispatcher(
                context,
                8
            )
        )
    }

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(parent: ViewGroup): WallpaperViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.internal_wallpaper_item, parent, false)
            // id of the first required child that is missing
            var missingId = R.id.applyTV
            // missingId advances before each lookup, so the exception names the first absent
            // child: applyTV, then previewLayout, then wallpaperIV.
            val rippleText = ViewBindings.findChildViewById<RippleTextView>(view, R.id.applyTV)
            if (rippleText != null) {
                missingId = R.id.previewLayout
                val previewLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.previewLayout)
                if (previewLayout != null) {
                    missingId = R.id.wallpaperIV
                    val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.wallpaperIV)
                    if (imageView != null) {
                        // The root is cast to RelativeLayout; all three children are kept in the
                        // binding.
                        val binding = RippleItemBinding(view as RelativeLayout, rippleText, previewLayout, imageView)
                        return WallpaperViewHolder(binding)
                    }
                }
            }
            // Fails at creation with the full resource name of the missing child.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
