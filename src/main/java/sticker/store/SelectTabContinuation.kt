/*
 * Switches a HomeFragment's pager to the tab of the given type, animating only for FOR_YOU, then
 * reattaches the page listener.
 */
package sticker.store

@Suppress("UNUSED")
private fun selectTab(
    fragment: HomeFragment,
    tabType: HomeTab
) {
    val tabs = fragment.adapter?.tabTypes ?: return
    val position = tabs.indexOf(tabType)

    fragment.currentTab = position
    if (tabType == HomeTab.FOR_YOU) {
        fragment.viewPager?.setCurrentItem(position, true)
    } else {
        fragment.viewPager?.setCurrentItem(position)
    }
    fragment.attachPageListener()
}
