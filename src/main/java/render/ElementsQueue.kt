package render

import com.tallatro.jbox2d.model.BitmapElement

/** Elements handed over from the loader, waiting for the GL thread to give them bodies and textures. */
class ElementsQueue {
    private val pending = ArrayList<BitmapElement>()

    /** Told when the queued elements have been taken into the world. */
    var listener: (() -> Unit)? = null

    fun add(elements: List<BitmapElement>) {
        synchronized(pending) { pending.addAll(elements) }
    }

    fun drain(): List<BitmapElement> {
        val taken = synchronized(pending) { ArrayList(pending).also { pending.clear() } }
        if (taken.isNotEmpty()) listener?.invoke()
        return taken
    }

    fun cancelAll() {
        synchronized(pending) { pending.clear() }
    }
}
