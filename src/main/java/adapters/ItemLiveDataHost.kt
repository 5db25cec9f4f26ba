package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.callback.AdItemListener
import app.util.click.ErrorState
import app.zallerio.ZalleRioViewHolder
import com.bralerix.data.model.Item
import com.bralerix.data.model.LoadingViewItem
import com.bralerix.data.model.NativeAdItem
import com.bralerix.zallerio.model.ZalleRioResourceItem
import databinding.FrameTextBinding

/**
 * The cool font list: a row per font (its preview text, a click posts the item to [itemClicks]),
 * native ad rows (an empty one asks [adItemListener] for its ad) and the load-more row.
 */
class ItemLiveDataHost(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<Item>()

    @JvmField
    val liveData = MutableLiveData<ErrorState<ZalleRioResourceItem>>()
    val itemClicks: LiveData<ErrorState<ZalleRioResourceItem>> = liveData

    var adItemListener: AdItemListener? = null

    private var coverVisible = true

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is NativeAdItem -> TYPE_AD
        is LoadingViewItem -> TYPE_LOADING
        else -> TYPE_FONT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_FONT -> ZalleRioViewHolder(FrameTextBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> object : RecyclerView.ViewHolder(FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ZalleRioViewHolder && item is ZalleRioResourceItem) {
            holder.binding.tvName.text = item.resource.mPreview.orEmpty()
            holder.binding.root.setOnClickListener { liveData.value = ErrorState(item) }
        } else if (item is NativeAdItem) {
            val container = holder.itemView as FrameLayout
            container.removeAllViews()
            val ad = item.ad
            if (ad == null) {
                adItemListener?.onAdNeeded(position)
            } else {
                ad.renderInto(container)
            }
            container.visibility = if (ad != null && coverVisible) View.VISIBLE else View.GONE
        }
    }

    /** Re-binds the rows so each shows its current state (e.g. the applied font). */
    fun refreshSelection() {
        notifyDataSetChanged()
    }

    /** Ad rows are hidden while a full-screen cover is shown over the list. */
    fun setCoverVisible(visible: Boolean) {
        if (coverVisible == visible) return
        coverVisible = visible
        items.forEachIndexed { index, item ->
            if (item is NativeAdItem) notifyItemChanged(index)
        }
    }

    private companion object {
        const val TYPE_FONT = 1
        const val TYPE_AD = 2
        const val TYPE_LOADING = 3
    }
}
