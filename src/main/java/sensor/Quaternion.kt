/*
 * Holds a four-float quaternion with w last at index 3, starting as the identity, plus a zeroed
 * scratch array.
 */
package sensor

class Quaternion {
    var vector: FloatArray

    @JvmField
	var quat: FloatArray

    init {
        vector = FloatArray(4)
        vector[0] = 0f
        vector[1] = 0f
        vector[2] = 0f
        vector[3] = 0f
        quat = FloatArray(4)
        quat[0] = 0f
        quat[1] = 0f
        quat[2] = 0f
        quat[3] = 1f
    }

    /**
     * Allocates new arrays rather than clearing the old ones, so references taken earlier keep the
     * old values.
     */
    fun reset() {
        vector = FloatArray(4)
        vector[0] = 0f
        vector[1] = 0f
        vector[2] = 0f
        vector[3] = 0f
        quat = FloatArray(4)
        quat[0] = 0f
        quat[1] = 0f
        quat[2] = 0f
        quat[3] = 1f
    }
}
