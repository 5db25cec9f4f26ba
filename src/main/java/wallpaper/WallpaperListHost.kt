package wallpaper

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recommend.SimpleViewHolder
import com.bumptech.glide.Glide
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.WallpaperItem
import com.bralerix.data.model.wallpaper.Wallpaper
import com.ikeyboard.theme.zombie.skull.R
import theme.ui.ProgressViewHolder

/**
 * A wallpaper grid: a picture per wallpaper and a loading row at the end (view type 2, full
 * width); the host decides what a tap on a wallpaper does.
 */
abstract class WallpaperListHost : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val dataList = ArrayList<Item>()
    val items: List<Item> get() = dataList

    /** A wallpaper of [wallpapers] was tapped. */
    abstract fun onItemClick(wallpapers: List<Wallpaper>, item: Wallpaper)

    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int) = if (dataList[position] is LoadingViewItem) 2 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 2) return ProgressViewHolder.factory.create(inflater, parent)
        return SimpleViewHolder(inflater.inflate(R.layout.item_recommend_wallpaper, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = dataList[position]) {
            is LoadingViewItem -> (holder as? ProgressViewHolder)?.setVisible(item.isLoading)
            is WallpaperItem -> {
                val image = holder.itemView as ImageView
                Glide.with(image).load(item.wallpaper.resContent.imageUrl ?: item.wallpaper.url).into(image)
                holder.itemView.setOnClickListener {
                    onItemClick(dataList.filterIsInstance<WallpaperItem>().map { it.wallpaper }, item.wallpaper)
                }
            }
        }
    }
}
