package app.callback

interface Consumer<C> {
    fun accept(item: C)
}
