package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.BaseTrackFragment
import com.ikeyboard.theme.zombie.skull.R
import sticker.store.TabCallback
import sticker.store.TabEventSource

/**
 * A "Mine" page listing the user's own texts (cool fonts, text arts, text faces) one a row: a tap uses the
 * item, or deletes it in the edit mode; [overlayView] holds the page's native ad.
 */
abstract class MineTextPage : BaseTrackFragment(), TabEventSource {

    @JvmField
    var overlayView: FrameLayout? = null

    private var observer: TabCallback? = null
    private var editing = false
    private val texts = ArrayList<CharSequence>()
    private val adapter = TextAdapter()

    /** The rows to show, read again whenever the page is shown or changed. */
    abstract fun loadTexts(): List<CharSequence>

    abstract fun onTextClick(position: Int)

    abstract fun onTextDelete(position: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.layout_local_recycler_view, container, false)
        overlayView = root.findViewById(R.id.adContainer)
        root.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MineTextPage.adapter
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        reload()
        observer?.onItemSelected(this)
    }

    override fun onPause() {
        super.onPause()
        observer?.onItemDeselected(this)
    }

    fun reload() {
        texts.clear()
        texts.addAll(loadTexts())
        adapter.notifyDataSetChanged()
    }

    override fun registerCallback(callback: TabCallback) {
        observer = callback
    }

    override fun setEditable(editable: Boolean) {
        editing = editable
    }

    private inner class TextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = texts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = texts[position]
            holder.itemView.setOnClickListener {
                val index = holder.adapterPosition
                if (index < 0 || index >= texts.size) return@setOnClickListener
                if (editing) {
                    onTextDelete(index)
                    reload()
                } else {
                    onTextClick(index)
                }
            }
        }
    }
}
