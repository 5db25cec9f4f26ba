/*
 * Turns accelerometer readings into impulses: start registers for UI-rate updates once, stop
 * unregisters, and each reading is passed to the impulse callback.
 */
package app.physics.wallpaper

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class SensorMotionSource(private val sensorManager: SensorManager) : MotionSource(),
    SensorEventListener {

    private val sensor: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * Stops a second start from registering twice; stop clears it so a later start registers
     * again.
     */
    private var registered: Boolean = false

    override fun start() {
        if (registered) {
            return
        }
        registered = true
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun stop() {
        sensorManager.unregisterListener(this)
        registered = false
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val fx = event.values[0]
            val fy = event.values[1] * 2
            // X is negated and y doubled, so readings (2, 1.5) yield impulse (-2, 3).
            impulseListener?.invoke(-fx, fy)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }
}
