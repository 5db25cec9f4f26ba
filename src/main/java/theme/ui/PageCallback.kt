/*
 * Listener for a download's lifecycle: start, integer progress updates, finish, or cancel.
 */
package theme.ui

interface PageCallback {
    fun onDownloadStarted()
    fun onFinish()
    fun onProgress(progress: Int)
    fun onCancel()
}
