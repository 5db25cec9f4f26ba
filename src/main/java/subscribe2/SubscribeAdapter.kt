/*
 * RecyclerView adapter for a subscription page whose single item list mixes a header, product
 * plans and a success entry. getItemViewType maps each item's class to a view type, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder fills only product rows with
 * a plan title, a selection icon and an optional period description. Item clicks go to
 * DispatchClickListener together with this adapter. The list is filled from outside, and the
 * adapter itself never changes it.
 */
package subscribe2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.y_2
import com.ikeyboard.theme.zombie.skull.R
import com.kk.subscribe.ui.model.ProductConfig
import com.kk.subscribe.ui.model.SubscribeHeader
import com.kk.subscribe.ui.model.SubscribeSuccessFul
import com.bralerix.data.model.Item
import app.click.DispatchClickListener
import ui.binding.ItemSubscribeBinding
import ui.binding.ItemSubscribeHeaderBinding
import ui.binding.ItemSubscribeSuccessfulBinding
import pelrovo.ActionViewHolder
import pelrovo.HeaderViewHolder
import pelrovo.SecondaryViewHolder

@SuppressLint("NotifyDataSetChanged")
class SubscribeAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * List positions are adapter positions, so RecyclerView must be notified after any change to
     * this list.
     */
    val items: ArrayList<Item> = ArrayList()

    /** The items, as the page's click handler reads them. */
    val _items: ArrayList<Item>
        get() = items

    override fun getItemViewType(position: Int): Int {
        // Items of any other class get super's default type 0, which onCreateViewHolder also turns
        // into an ActionViewHolder.
        return when (items[position]) {
            is SubscribeHeader -> {
                HOLDER_TYPE_HEADER
            }
            is ProductConfig -> {
                HOLDER_TYPE_PRODUCT_ACTION
            }
            is SubscribeSuccessFul -> {
                HOLDER_TYPE_SUCCESSFUL
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ActionViewHolder rows are bound; header and success rows show their layouts
        // unchanged.
        if (holder is ActionViewHolder) {
            val item = items[position]
            val productConfig = item as? ProductConfig
            if (productConfig != null) {
                val context = holder.binding.root.context

                // A selected plan shows the filled choice icon, and an unselected plan shows the
                // empty one.
                val iconId = if (productConfig.isSelect) {
                    R.drawable.ic_subscribe_choosed
                } else {
                    R.drawable.ic_subscribe_choose
                }
                // subscribe_plan is formatted with the plan name, the price and the period unit.
                // For example, period 2 gives monthly and month, while a period outside 1 to 4
                // leaves both blanks empty.
                holder.binding.tvTitle.text = context.getString(
                    R.string.subscribe_plan,
                    when (productConfig.period) {
                        1 -> context.getString(R.string.weekly)
                        2 -> context.getString(R.string.monthly)
                        3 -> context.getString(R.string.quarter)
                        4 -> context.getString(R.string.yearly)
                        else -> ""
                    },
                    productConfig.price,
                    when (productConfig.period) {
                        1 -> context.getString(R.string.week)
                        2 -> context.getString(R.string.month)
                        3 -> context.getString(R.string.quarterly)
                        4 -> context.getString(R.string.year)
                        else -> ""
                    }
                )
                holder.binding.ivChoose.setImageResource(iconId)
                // Only a positive periodDays fills the description with that day count. Zero or a
                // negative value takes the other y_2 call instead.
                if(productConfig.periodDays > 0) {
                    holder.binding.tvDesc.text = context.getString(
                        R.string.subscribe_item_description,
                        productConfig.periodDays
                    )
                    y_2.K(holder.binding.tvDesc)
                } else {
                    y_2.t(holder.binding.tvDesc)
                }
            }
            // The listener is set again on every bind, because a recycled holder still has the
            // previous row's listener. If the cast failed, it is given a null product.
            holder.itemView.setOnClickListener(
                DispatchClickListener(this@SubscribeAdapter, productConfig, 1)
            )
        }
    }

    /**
     * Any type other than header or success, including product type 2 and the default 0, gets an
     * ActionViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HOLDER_TYPE_HEADER -> {
                HeaderViewHolder(
                    ItemSubscribeHeaderBinding.inflate(inflater, parent, false)
                )
            }
            HOLDER_TYPE_SUCCESSFUL -> {
                SecondaryViewHolder(
                    ItemSubscribeSuccessfulBinding.inflate(inflater, parent, false)
                )
            }
            else -> {
                ActionViewHolder(
                    ItemSubscribeBinding.inflate(inflater, parent, false)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These codes are distinct and nonzero, so none of them matches the default 0 from
     * super.getItemViewType.
     */
    companion object {
        private const val HOLDER_TYPE_HEADER = 1
        private const val HOLDER_TYPE_PRODUCT_ACTION = 2
        private const val HOLDER_TYPE_SUCCESSFUL = 3
    }
}
