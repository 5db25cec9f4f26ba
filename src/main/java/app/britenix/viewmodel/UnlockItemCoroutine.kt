/*
 * Marks one item as unlocked by having the view model replace it with a copy whose unlocked flag
 * is true.
 */
package app.britenix.viewmodel

import com.bralerix.ui.britenix.list.BritenixViewItem

class UnlockItemCoroutine(private val viewModel: BritenixViewModel, private val item: BritenixViewItem) {

    suspend fun run() {
        viewModel.replaceItem(
            item,
            predicate = {
                it.copy(unlocked = true)
            },
        )
    }
}
