package sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

/** Whether the device has the sensors the 3D (parallax) wallpapers need. */
object SensorSupport {

    /** Gyroscope present, once looked up; null before. */
    var gyroscopeSupported: Boolean? = null

    fun isGyroscopeAvailable(context: Context): Boolean {
        gyroscopeSupported?.let { return it }
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        val available = manager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null
        gyroscopeSupported = available
        return available
    }
}
