/*
 * Produces a request log line lazily: the text is built each time invoke runs.
 */
package sticker3

class RequestLogMessage(private val requestCode: Int,
                        private val isSuccess: Boolean) : Function0<String> {
    override fun invoke(): String {
        val stringBuilder = StringBuilder()
        // For example, code 3 and success true give "request code = 3, isSuccess = true".
        stringBuilder.append("request code = ").append(requestCode).append(", isSuccess = ").append(isSuccess)
        return stringBuilder.toString()
    }

}
