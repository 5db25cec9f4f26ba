package theme.ui

interface PageCallback {
    fun onStart()
    fun onFinish()
    fun onProgress(progress: Int)
    fun onCancel()
}
