/*
 * Returns the hosting activity's default view-model factory when invoked, so requireActivity
 * throws if the fragment is detached.
 */
package app.ralvetra.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryThree(private val objectRef: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return objectRef.requireActivity().defaultViewModelProviderFactory
    }
}
