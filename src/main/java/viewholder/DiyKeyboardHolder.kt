package viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R

/** The try-out row inviting the user to make a keyboard of their own. */
class DiyKeyboardHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup) = DiyKeyboardHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tryout_diy_keyboard, parent, false)
        )
    }
}
