/*
 * Builds the log line only when invoked, pairing the request code with its success flag.
 */
package com.bralerix.ui.detail

class RequestResultLogMessage(
    private val requestCode: Int,
    private val isSuccess: Boolean
) : Function0<String> {
    override fun invoke(): String =
        "request code = $requestCode, isSuccess = $isSuccess"
}
