/*
 * When the empty layout's view is inflated, hands its title and button to the theme list fragment.
 */
package app.store

import android.view.View
import android.widget.TextView
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.widget.EmptyLayout

internal class EmptyViewListener(private val fragment: ThemeListFragment) :
    EmptyLayout.EmptyLifeCycle {
    override fun onEmptyViewInflated(view: View) {
        fragment.emptyTitleView = view.findViewById<TextView>(R.id.empty_title)
        fragment.emptyButton = view.findViewById<TextView>(R.id.empty_btn)
        val button = fragment.emptyButton
        // Tapping the empty-state button asks the fragment to request the theme list again.
        button?.setOnClickListener {
            fragment.requestThemes()
        }
    }

    override fun onRetry() {}

    override fun onEmptyViewShown() {}
}
