package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.model.keyboard.TryoutKeyboardAd
import com.ikeyboard.theme.zombie.skull.R

/** A native ad row of the try-out list. */
class AdHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container) {

    fun bind(item: TryoutKeyboardAd?) {
        container.removeAllViews()
        item?.ad?.renderInto(container)
    }

    companion object {
        fun create(parent: ViewGroup) = AdHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tryout_ad, parent, false) as FrameLayout
        )
    }
}
