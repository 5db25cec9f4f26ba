/*
 * Row holder for the subscribe feed action layout. Its companion factory inflates the layout
 * without attaching it to the parent.
 */
package pelrovo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ikeyboard.theme.zombie.skull.R
import subscribe.Subscribe2
import ui.binding.FeedActionBinding

internal class FeedActionViewHolder(
    private val binding: FeedActionBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): FeedActionViewHolder {
            return FeedActionViewHolder(
                FeedActionBinding.bind(
                    inflater.inflate(R.layout.item_subscribe_feed_action, parent, false)
                )
            )
        }
    }

    /**
     * Hides the card content while Subscribe2 reports a subscription and shows it otherwise. It
     * reads the state only when called, so it must be called again after that state changes.
     */
    fun updateVisibility() {
        binding.cardContent.visibility =
            if (Subscribe2.instance.isSubscribed()) View.GONE
            else View.VISIBLE
    }
}
