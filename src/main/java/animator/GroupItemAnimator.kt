package animator

import androidx.recyclerview.widget.DefaultItemAnimator

/** Item animator of grouped (expandable) lists: short fades, no change cross-fade by default. */
open class GroupItemAnimator : DefaultItemAnimator() {
    init {
        addDuration = 150
        removeDuration = 150
        moveDuration = 200
        changeDuration = 150
    }
}
