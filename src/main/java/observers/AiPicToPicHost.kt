package observers

/** Theme-missing flag of the DIY save page; the page keeps its default views. */
object AiPicToPicHost : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
