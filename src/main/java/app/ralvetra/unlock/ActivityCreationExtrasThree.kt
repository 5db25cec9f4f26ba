/*
 * Returns the hosting activity's default view-model creation extras when invoked; requireActivity
 * throws if the fragment is detached.
 */
package app.ralvetra.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasThree(private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
