package app.diy.background

/** Gets the item clicked in the background list. */
interface ResultCallback {
    fun onResult(item: Any)
}
