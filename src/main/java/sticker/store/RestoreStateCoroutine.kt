/*
 * Reselects HomeFragment's currentTab in its viewPager from a lifecycle-scoped coroutine.
 */
package sticker.store

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun HomeFragment.restoreState() {
    lifecycleScope.launch {
        viewPager?.setCurrentItem(currentTab)
    }
}
