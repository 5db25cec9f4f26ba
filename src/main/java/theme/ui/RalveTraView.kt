package theme.ui

import ads2.AdLoader
import ads2.LazyHolder

interface RalveTraView {
    fun getTitle(): CharSequence?
    fun setListener(listener: PageCallback?)
    fun refresh()
    fun showEmpty()
    fun setPackName(name: String)
    fun getDispatcher(): AdLoader?
    fun getPageState(): LazyHolder

    /** Text shown once the owner's content is unlocked. */
    fun getUnlockSuccessText(): String = ""

    /** Offers the subscription instead of the ad unlock. */
    fun showBuyDialog() {}

    /** Re-reads whether the user is subscribed. */
    fun refreshPayState() {}
}
