package sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Tilt of the device from the rotation-vector sensor, reported as (azimuth, pitch, roll) in radians
 * measured from the orientation held when the readings (re)started.
 */
class OrientationSensor(context: Context) : SensorEventListener {

    var onOrientationChanged: ((azimuth: Float, pitch: Float, roll: Float) -> Unit)? = null

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    private var origin: FloatArray? = null
    private var listening = false

    fun start() {
        if (listening) return
        origin = null
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    fun stop() {
        if (!listening) return
        sensorManager?.unregisterListener(this)
        listening = false
    }

    /** Forgets the starting orientation: the next reading becomes the new centre. */
    fun release() {
        origin = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor?.type != Sensor.TYPE_ROTATION_VECTOR) return
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        val start = origin ?: orientation.copyOf().also { origin = it }
        onOrientationChanged?.invoke(
            orientation[0] - start[0],
            orientation[1] - start[1],
            orientation[2] - start[2]
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
