package text

object StringUtils {

    /** Returns [value], failing when it is blank. */
    @JvmStatic
    fun checkNotBlank(value: String?): String {
        require(!value.isNullOrBlank()) { "value must not be blank" }
        return value
    }
}
