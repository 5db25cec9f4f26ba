/*
 * Lists four download and apply states: DOWNLOAD, DOWNLOADING, APPLY and APPLIED.
 */
package app.sound

enum class DownloadState {
    APPLIED,
    APPLY,
    DOWNLOAD,
    DOWNLOADING,
}
