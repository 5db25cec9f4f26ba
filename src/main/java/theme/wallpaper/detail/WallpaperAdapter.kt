/*
 * Shows wallpaper contents in a RecyclerView, one card per entry. onCreateViewHolder inflates the
 * card layout and looks up its child views by hand. onBindViewHolder picks a lock-screen or
 * home-screen background, then feeds the entry to the wallpaper layout and starts it.
 */
package theme.wallpaper.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ikeyboard.theme.zombie.skull.R
import com.kk.wallpaper.pack.WallpaperContent
import com.kk.wallpaper.pack.view.WallpaperLayout
import com.bralerix.widget.RatioCardView
import ui.binding.WallpaperCardBinding

class WallpaperAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Callers change this list directly, and getItemCount reads its size, so each change must be
   * followed by a notify call.
   */
  val items = ArrayList<WallpaperContent>()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // getOrNull turns an out-of-range position into null, and the holder is then left as it was.
    val item = items.getOrNull(position)
    if (holder is WallpaperViewHolder && item != null) {
      if (item.isLockWallpaper) {
        holder.wallpaperCardBinding.ivCover.setBackgroundResource(R.drawable.lockscreen_ui)
      } else {
        holder.wallpaperCardBinding.ivCover.setBackgroundResource(R.drawable.homescreen_ui)
      }
      holder.wallpaperCardBinding.wallpaperLayout.setData(item)
      // start runs on every bind, including when a recycled holder is bound again.
      holder.wallpaperCardBinding.wallpaperLayout.start()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val itemView = LayoutInflater.from(parent.context)
        .inflate(R.layout.item_theme_pack_wallpaper, parent, false)
    // Records which lookup failed, so the error message names it: it starts as ivCover and moves
    // to wallpaperLayout once ivCover is found.
    var missingId = R.id.ivCover
    val ivCover = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.ivCover)
    if (ivCover != null) {
      missingId = R.id.wallpaperLayout
      val wallpaperLayout = ViewBindings.findChildViewById<WallpaperLayout>(itemView, R.id.wallpaperLayout)
      if (wallpaperLayout != null) {
        val wallpaperCardBinding = WallpaperCardBinding(
            itemView as RatioCardView,
            ivCover,
            wallpaperLayout
        )
        return WallpaperViewHolder(wallpaperCardBinding)
      }
    }
    // Reached only when a required child view is absent.
    val resourceName = itemView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun getItemCount(): Int {
    return items.size
  }

  class WallpaperViewHolder(val wallpaperCardBinding: WallpaperCardBinding) :
      RecyclerView.ViewHolder(wallpaperCardBinding.root)

}
