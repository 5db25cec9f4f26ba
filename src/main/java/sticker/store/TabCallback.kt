/*
 * Notified when a tab's BaseTrackFragment becomes selected or deselected.
 */
package sticker.store

import app.ui.callbacks.BaseTrackFragment

interface TabCallback {
    fun onItemSelected(fragment: BaseTrackFragment)
    fun onItemDeselected(fragment: BaseTrackFragment)
}
