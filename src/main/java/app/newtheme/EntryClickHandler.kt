package app.newtheme

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel
import app.board.BoardType
import app.ui.bind.ModelBinder

class EntryClickHandler : ModelBinder(1) {
    override fun bindEntry(model: EntryModel) {
        controller.show(BoardType.NEW_THEME)
    }
}
