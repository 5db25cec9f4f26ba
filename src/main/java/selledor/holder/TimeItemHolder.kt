package selledor.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.TimeItemBinding

/** A time choice of the rotation settings pop-up. */
class TimeItemHolder(val binding: TimeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @JvmField
        val companion = this

        fun create(parent: ViewGroup) = TimeItemHolder(
            TimeItemBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_auto_wall_time, parent, false) as AppCompatTextView)
        )

        fun from(parent: ViewGroup) = create(parent)
    }
}
