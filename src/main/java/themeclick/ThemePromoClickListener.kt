package themeclick

import android.view.View
import com.bralerix.data.model.ThemePageItem
import feed.ThemeTopViewHolder

/** A tap on the second theme promoted in the top card (at [slot] of the card) opens the theme. */
class ThemePromoClickListener(
    private val holder: ThemeTopViewHolder,
    private val item: ThemePageItem,
    val slot: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.callback?.onThemeClick(item)
    }
}
