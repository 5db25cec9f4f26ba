/*
 * Base grid adapter for recommendation rows: subclasses create and bind ordinary items, while it
 * handles placeholder, loading and "more" cells itself. getItemViewType picks the cell kind from
 * the item's class, onCreateViewHolder inflates the matching holder and onBindViewHolder fills it.
 * setItems replaces the whole list and redraws every cell.
 */
package app.recommend

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.click
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.MoreViewItem
import theme.ui.ProgressViewHolder
import ui.binding.RootLayoutBinding

@SuppressLint("NotifyDataSetChanged")
abstract class RecommendAdapter<T>(
    private val emptyLayoutRes: Int,
    val spanCount: Int = 6,
    val placeholderRes: Int = R.drawable.background_recommend_placeholder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called when the "more" cell is clicked; while it is null, clicks do nothing.
     */
    var loadMoreCallback: (() -> Unit)? = null
    val items = ArrayList<T>()

    /**
     * An empty list still shows spanCount cells, six by default, each built from the empty layout
     * with the placeholder background.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) spanCount else items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (items.isEmpty()) return VIEW_TYPE_EMPTY
        // getOrNull makes a position past the end of the list count as a common item instead of
        // throwing.
        val item = items.getOrNull(position)
        return if (item is LoadingViewItem) VIEW_TYPE_LOADING else if (item is MoreViewItem) VIEW_TYPE_MORE else VIEW_TYPE_COMMON
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only placeholder cells come as SimpleViewHolder; they get the placeholder drawable
        // instead of data.
        if (holder is SimpleViewHolder) {
            holder.itemView.setBackgroundResource(placeholderRes)
        } else {
            when (val item = items.getOrNull(position)) {
                is LoadingViewItem -> (holder as? ProgressViewHolder)?.setVisible(item.isLoading)
                is MoreViewItem -> {
                    if (holder is BindingViewHolder) {
                        // The callback is read at click time, so assigning loadMoreCallback after
                        // binding still takes effect.
                        holder.binding.root.click { loadMoreCallback?.invoke() }
                    }
                }
                null -> bindItem(holder, position)
                else -> bindItem(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EMPTY) {
            SimpleViewHolder(LayoutInflater.from(parent.context).inflate(emptyLayoutRes, parent, false))
        } else if (viewType == VIEW_TYPE_LOADING) {
            ProgressViewHolder.factory.create(LayoutInflater.from(parent.context), parent)
        } else if (viewType == VIEW_TYPE_MORE) {
            BindingViewHolder(RootLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            createItemViewHolder(parent)
        }
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not show until setItems is called again.
     */
    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /** 需要继承类进行实现具体的Item ViewHolder **/
    abstract fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /** 需要继承类进行实现具体的Item绑定 **/
    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_COMMON = 1
        private const val VIEW_TYPE_LOADING = 2
        private const val VIEW_TYPE_MORE = 3
    }
}
