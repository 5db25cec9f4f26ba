/*
 * Receives letter taps with their item and action taps with state.
 */
package zallerio

import emoticon.state.LoadState

interface PreviewActionListener {
    fun onLetterClick(item: PreviewLetterItem)

    fun onActionClick(status: LoadState)
}
