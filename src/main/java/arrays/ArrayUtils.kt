package arrays

/** Small array helpers. */
object ArrayUtils {
    /** Sets every value back to zero. */
    fun reset(values: FloatArray) {
        values.fill(0f)
    }
}
