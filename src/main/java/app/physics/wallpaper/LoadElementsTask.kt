package app.physics.wallpaper

import android.content.Context
import com.tallatro.jbox2d.BoxElements

/** Loads a pack's background and element pictures through the provider, which reports to its listener. */
class LoadElementsTask(
    private val elements: BoxElements,
    private val provider: OnlineElementsProvider,
    private val context: Context
) {
    fun run() {
        provider.start(context, elements)
    }
}
