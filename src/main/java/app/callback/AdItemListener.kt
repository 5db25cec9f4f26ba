package app.callback

/** A list's ad slot at [position] has no ad yet: the page loads one for it. */
fun interface AdItemListener {
    fun onAdNeeded(position: Int)
}
