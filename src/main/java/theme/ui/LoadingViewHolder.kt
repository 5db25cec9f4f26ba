/*
 * Load-more footer row: the factory inflates LoadMoreItemBinding into the parent, and bind sets
 * its bottom margin and shows it only while the item reports loading.
 */
package theme.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralerix.data.model.LoadingViewItem
import ui.binding.LoadMoreItemBinding

class LoadingViewHolder(val binding: LoadMoreItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val factory = Factory()
    }

    class Factory {
        fun create(parent: ViewGroup): LoadingViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = LoadMoreItemBinding.inflate(layoutInflater, parent)
            return LoadingViewHolder(binding)
        }
    }

    fun bind(loadingViewItem: LoadingViewItem, bottomMargin: Int) {
        val layoutParams = binding.root.layoutParams
        // The margin is applied only when the parent supplied margin-capable params; reassigning
        // layoutParams triggers a new layout.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = bottomMargin
            binding.root.layoutParams = layoutParams
        }

        if (!loadingViewItem.isLoading) {
            // INVISIBLE rather than GONE, so the footer keeps its height when loading stops.
            binding.root.visibility = View.INVISIBLE
            return
        }

        binding.root.visibility = View.VISIBLE
    }
}
