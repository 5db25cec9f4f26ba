/*
 * Lazily yields the host activity's default view model factory for activity-scoped view models.
 */
package app.ralvetra.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryFour(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not yet attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
