/*
 * Base listener for orientation sensors. It holds a lock, the sensor list that subclasses fill, a
 * 4x4 rotation matrix starting as the identity, and enabled and registered flags.
 */
package sensor

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.Matrix
import java.util.ArrayList

abstract class SensorBase(val sensorManager: SensorManager) : SensorEventListener {
    val lock = Any()
    var sensors = ArrayList<Sensor>()
    val rotationMatrix = FloatArray(16).apply {
        Matrix.setIdentityM(this, 0)
    }

    @JvmField
    var enabled = true
    var registered: Boolean = false

    /**
     * NaN fails both comparisons, so it reaches the third case and becomes 0, while 1.5 becomes 1.
     */
    fun clamp(value: Float): Float {
        return when {
            value < -1 -> -1f
            value > 1 -> 1f
            value.isNaN() -> 0f
            else -> value
        }
    }

    abstract fun reset()

    final override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
