/*
 * Formats the request code and success flag into a log line, only when invoked.
 */
package com.bralerix.ui.themes.detail

class ActivityResultLogMessage(
    private val requestCode: Int,
    private val isSuccess: Boolean
) : (() -> String) {
        override fun invoke(): String {
            return "request code = $requestCode, isSuccess = $isSuccess"
        }
    }
