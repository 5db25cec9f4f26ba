/*
 * Hands back the fragment given at construction each time it is invoked.
 */
package ui.wallpaper.preview

import androidx.fragment.app.Fragment

class FragmentProviderAlt(private val fragment: Fragment) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
