package theme.ui

import ads2.AdLoader
import ads2.LazyHolder

interface RalveTraView {
    fun getTitle(): String
    fun setListener(listener: PageCallback)
    fun refresh()
    fun showEmpty()
    fun setPackName(name: String)
    fun getDispatcher(): AdLoader?
    fun getPageState(): LazyHolder
}
