/*
 * Retry callback that hides the status page's error and reloads the keyboard detail.
 */
package app.ralvetra.detail

import com.bralerix.ui.themes.group.keyboard.RalveTraKeyboardDetailFragment

class HideErrorAction(private val fragment: RalveTraKeyboardDetailFragment) : () -> Unit {

    override fun invoke() {
        val owner = fragment
        // Throws a NullPointerException if binding is null.
        owner.binding!!.statusPage.setErrorVisible(false)
        owner.loadKeyboardDetail()
    }
}
