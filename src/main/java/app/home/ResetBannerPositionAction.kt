package app.home

import ui.binding.ConstraintStatusTabsBinding

class ResetBannerPositionAction(private val host: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        val tabsBinding: ConstraintStatusTabsBinding? = host.binding as ConstraintStatusTabsBinding?
        val viewPager = tabsBinding?.viewPager
        if (viewPager != null) {
            viewPager.setCurrentItem(0)
        }
    }
}
