/*
 * Receives a Theme2 through handleEvent; each implementation decides the reaction.
 */
package sticker.store

import app.theme.Theme2

interface ContentListener {
    fun handleEvent(theme: Theme2)
}
