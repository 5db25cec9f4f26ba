/*
 * Formats a request code and its success flag into one text line each time it is invoked.
 */
package com.bralerix.ui.themes.detail.style2

class RequestResultMessage(
    private val requestCode: Int,
    private val isSuccess: Boolean
) : () -> String {
    override fun invoke(): String {
        return "request code = $requestCode, isSuccess = $isSuccess"
    }
}
