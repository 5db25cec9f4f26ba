package app.diy.background

import android.view.View
import com.bralerix.data.model.Item
import com.bralerix.data.model.ThemePageItem
import event.EmojiEvent
import feed.ThemeTopViewHolder
import org.greenrobot.eventbus.EventBus

/**
 * A tap on a list item, handed on by its owner: kind 0 a DIY background row ([target] the
 * background adapter), otherwise a theme promoted in the home top card ([target] its holder; the
 * kind is the card slot); kind 4 a keyboard clipboard row ([item] its text, pasted).
 */
class PromoClickListener(
    private val target: Any,
    private val item: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val clicked = item ?: return
        when (kind) {
            0 -> (target as DiyBackgroundAdapter).itemClickListener?.invoke(clicked as Item)
            4 -> EventBus.getDefault().post(EmojiEvent(17, clicked))
            else -> if (clicked is ThemePageItem) (target as ThemeTopViewHolder).callback?.onThemeClick(clicked)
        }
    }
}
