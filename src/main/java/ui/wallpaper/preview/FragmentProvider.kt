/*
 * Returns the same fragment it was constructed with on every call.
 */
package ui.wallpaper.preview

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
