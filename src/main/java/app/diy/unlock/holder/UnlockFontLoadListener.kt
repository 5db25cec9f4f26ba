package app.diy.unlock.holder

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Shows the font preview image once loaded, or the font's sample text when it can't be loaded. */
class UnlockFontLoadListener(private val holder: UnlockViewHolder) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.binding.ivFontThumb.visibility = View.VISIBLE
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.binding.tvFontThumb.visibility = View.VISIBLE
        return false
    }
}
