/*
 * Shows a loaded drawable in the holder's content image view and makes that view visible, while a
 * failed load leaves the view unchanged.
 */
package ui.image

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.engine.GlideException
import imagerequest.RequestListener

class ImageLoadListener(val holder: ItemViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(target: GlideException?) {
    }

    override fun onResourceReady(resource: Any): Boolean {
        // The cast throws ClassCastException if the resource is not a Drawable.
        holder.binding.ivContent.setImageDrawable(resource as Drawable)
        holder.binding.ivContent.visibility = View.VISIBLE
        return true
    }
}
