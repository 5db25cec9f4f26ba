package util

/**
 * Tells an image file's format from its first bytes.
 */
object ImageFormatUtils {

    /** Upper-case hex of an image file's first three bytes -> its format (file suffix). */
    val formatsByHeader: Map<String, String> = mapOf(
        "FFD8FF" to "jpg",
        "89504E" to "png",
        "474946" to "gif",
        "524946" to "webp",
    )

    fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            builder.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return builder.toString()
    }
}
