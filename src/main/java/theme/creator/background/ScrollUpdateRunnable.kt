package theme.creator.background

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** Marks the backgrounds now on screen as seen (no longer new); [force] redraws the whole list. */
class ScrollUpdateRunnable(private val fragment: BackgroundFragment, private val force: Boolean) : Runnable {
    override fun run() {
        val binding = fragment.realBinding ?: return
        val layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager ?: return
        val items = fragment.listAdapter.items
        val seen = binding.recyclerView.context.getSharedPreferences("548464864", Context.MODE_PRIVATE).edit()
        for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
            items.getOrNull(i)?.background?.id?.let { seen.putBoolean(it.toString(), false) }
        }
        seen.apply()
        if (force) {
            fragment.listAdapter.notifyDataSetChanged()
        }
    }
}
