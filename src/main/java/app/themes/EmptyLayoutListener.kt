/*
 * Wires the fragment's empty-state view once it inflates. It stores the view's title and button on
 * ThemeListFragment and makes the button reload themes; retry and close do nothing.
 */
package app.themes

import android.view.View
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.widget.EmptyLayout

class EmptyLayoutListener(private val tabFragment: ThemeListFragment) : EmptyLayout.EmptyLifeCycle {
    override fun onEmptyInflated(viewGroup: View) {
        tabFragment.emptyTitle = viewGroup.findViewById(R.id.empty_title)
        tabFragment.emptyButton = viewGroup.findViewById(R.id.empty_btn)
        tabFragment.emptyButton?.setOnClickListener {
            tabFragment.loadThemes()
        }
    }

    override fun onRetry() {

    }

    override fun onClose() {

    }
}
