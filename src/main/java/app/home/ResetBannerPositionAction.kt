/*
 * Scrolls the host fragment's view pager back to its first page, doing nothing when the binding is
 * null.
 */
package app.home

import ui.binding.FragmentKeyboardHome2Binding

class ResetBannerPositionAction(private val host: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        val tabsBinding: FragmentKeyboardHome2Binding? = host.realBinding
        val viewPager = tabsBinding?.viewPager2
        if (viewPager != null) {
            viewPager.setCurrentItem(0)
        }
    }
}
