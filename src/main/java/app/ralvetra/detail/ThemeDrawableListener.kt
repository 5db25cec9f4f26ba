/*
 * Forwards a Glide drawable load to the fragment's detail view model: a passes the loaded drawable
 * to loadThemeBackground, and b, on a GlideException, passes null, so both outcomes reach the same
 * entry point.
 */
package app.ralvetra.detail

import android.graphics.drawable.Drawable
import com.bralerix.ui.themes.group.keyboard.RalveTraKeyboardDetailFragment
import com.bumptech.glide.load.engine.GlideException
import s1.g

class ThemeDrawableListener(private val fragment: RalveTraKeyboardDetailFragment) :
    g<Drawable> {

    override fun a(resource: Any?): Boolean {
        val owner = fragment
        val detailViewModel = owner.detailViewModel

        // The view model builds the background asynchronously in its own scope
        detailViewModel.loadThemeBackground(resource as Drawable?)

        return false
    }

    override fun b(exception: GlideException?) {
        val owner = fragment
        val detailViewModel = owner.detailViewModel

        detailViewModel.loadThemeBackground(null)
    }
}
