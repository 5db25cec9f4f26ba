/*
 * Holds a download URL and yields a log line naming it when invoked.
 */
package com.bralerix.ui

class DownloadLogMessage(
    val url: String
) : (() -> String) {
    override fun invoke(): String {
        return "download url=$url"
    }
}
