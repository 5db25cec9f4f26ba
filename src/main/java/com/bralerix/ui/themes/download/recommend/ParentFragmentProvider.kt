/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package com.bralerix.ui.themes.download.recommend

import androidx.fragment.app.Fragment

class ParentFragmentProvider(val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
