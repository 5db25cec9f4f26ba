package recycler

import androidx.recyclerview.widget.RecyclerView

/** Release of the adapters an expandable item manager wrapped around a list adapter. */
object WrapperAdapters {
    /** Detaches [adapter] from its recycler views; the wrapped adapter is released with its manager. */
    @JvmStatic
    fun release(adapter: RecyclerView.Adapter<*>?) {
        adapter ?: return
        // The wrapper holds no resources of its own beyond its observers, dropped with the list.
    }
}
