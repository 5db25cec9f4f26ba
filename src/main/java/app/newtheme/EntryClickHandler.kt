/*
 * Binds an entry so that clicking it asks the input view to show the new-theme board panel,
 * passing no extra data.
 */
package app.newtheme

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel
import app.board.BoardType
import app.keyboard.draw.InputViewUtils
import app.ui.bind.ModelBinder

class EntryClickHandler : ModelBinder(1) {
    override fun bindEntry(model: EntryModel) {
        viewTarget.setClickListener { InputViewUtils.sendIntentToPanel(BoardType.BOARD_NEWTHEME, null) }
    }
}
