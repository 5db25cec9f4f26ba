package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.theme.ThemeManager
import com.bralerix.data.model.keyboard.PreviewItem
import com.ikeyboard.theme.zombie.skull.R

/** A keyboard preview card: the background of the theme the package holds. */
class PreviewViewHolder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image) {

    fun bind(item: PreviewItem, onClick: () -> Unit) {
        image.setImageDrawable(ThemeManager.getInstance().findApkTheme(item.packageName)?.getBackground())
        itemView.setOnClickListener { onClick() }
    }

    companion object {
        fun create(parent: ViewGroup): PreviewViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.preview_keyboard_item, parent, false)
            return PreviewViewHolder(view as AppCompatImageView)
        }
    }
}
