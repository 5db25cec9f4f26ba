/*
 * Callbacks for pager events: page selection, scroll state, scroll offset and drag start.
 */
package app.pager

interface PageListener {
    fun onPageSelected(position: Int)
    fun onScrollStateChanged(state: Int)
    fun onPageScrolled(offset: Float)
    fun onPageDragStart()
}
