/*
 * Declares two callbacks, one for a primary action and one for a secondary action.
 */
package theme.create

interface ThemeEventListener {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
