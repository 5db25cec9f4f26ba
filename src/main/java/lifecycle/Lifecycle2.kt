package lifecycle

/** A wallpaper background view: takes its content, then is started, stopped and released by its layout. */
interface Lifecycle2<T> {
    fun setData(data: T?)

    fun start()

    fun stop()

    fun release()
}
