package host

/** What the download page does for the recommendation rows it hosts. */
interface DownloadCallbacks {
    /** Folds the page's header away so the rows fill the page. */
    fun collapseAppBar()

    /** The user leaves the rows for another page: the header is folded away. */
    fun close() = collapseAppBar()
}
