/*
 * Lazily yields the host activity's view model store, sharing models with sibling fragments.
 */
package app.ralvetra.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreTwo(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException when the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
