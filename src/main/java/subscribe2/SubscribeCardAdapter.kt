/*
 * Single-type RecyclerView adapter that shows each SubscribeCard's drawable as the background of
 * an image view in a card layout. cards is filled from outside. Its size is the item count, and
 * adapter positions index it directly.
 */
package subscribe2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kk.subscribe.ui.model.SubscribeCard
import ui.binding.ItemSubscribeCardShowBinding

@SuppressLint("NotifyDataSetChanged")
class SubscribeCardAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val cards: ArrayList<SubscribeCard> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This unchecked cast holds because onCreateViewHolder creates only CardViewHolder
        // instances.
        val viewHolder = holder as CardViewHolder
        val card = cards[position]
        viewHolder.binding.ivContent.background = card.drawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(
            ItemSubscribeCardShowBinding.inflate(inflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    class CardViewHolder(val binding: ItemSubscribeCardShowBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
