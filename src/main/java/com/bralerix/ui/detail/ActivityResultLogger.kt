/*
 * Formats a request code and success flag as log text.
 */
package com.bralerix.ui.detail

class ActivityResultLogger(val requestCode: Int, val isSuccess: Boolean) : () -> String {
    /**
     * The string is built anew on each invocation.
     */
    override fun invoke(): String {
        return "request code = $requestCode, isSuccess = $isSuccess"
    }
}
