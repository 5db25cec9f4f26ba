package viewholder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.model.keyboard.TryoutKeyboardTitle
import com.ikeyboard.theme.zombie.skull.R

/** The time line over the try-out chat; bold for a super theme. */
class ChatTitleHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

    fun bind(title: TryoutKeyboardTitle?, superTheme: Boolean) {
        textView.text = title?.time.orEmpty()
        textView.setTypeface(null, if (superTheme) Typeface.BOLD else Typeface.NORMAL)
    }

    companion object {
        fun create(parent: ViewGroup) = ChatTitleHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tryout_chat_title, parent, false) as TextView
        )
    }
}
