/*
 * Handles taps on the gallery card by calling the fragment's launchImageSource(1), which opens the
 * document picker for images.
 */
package theme.creator.background

import android.app.Application
import android.view.View

class GalleryClickListener(private val adapter: BackgroundListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = adapter.fragment
        fragment.launchImageSource(1)
        view.context.applicationContext as Application
    }
}
