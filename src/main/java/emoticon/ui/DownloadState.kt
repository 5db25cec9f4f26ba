package emoticon.ui

/**
 * Download states that EmoticonContentViewModel.updateState picks from its status and the
 * emoticon's type.
 */
enum class DownloadState {
    ADDED,
    ADD,
    DOWNLOAD,
    DOWNLOADING
}
