/*
 * Integrates gyroscope angular rates into an orientation quaternion and turns it into the shared
 * 4x4 rotation matrix. Each gyroscope event builds a delta quaternion from the rate and the time
 * since the previous event. It then left-multiplies the accumulated quaternion by that delta. The
 * result is copied, with w sign-flipped, into rotationQuaternion for
 * SensorManager.getRotationMatrixFromVector. The first event after construction or reset only
 * records its timestamp.
 */
package sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import arrays.ArrayUtils
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class RotationVectorSensor(sensorManager: SensorManager) : SensorBase(sensorManager) {
    /**
     * Zero marks that no earlier gyroscope sample exists, so the next event only seeds the time
     * instead of integrating.
     */
    var lastTimestamp: Long = 0
    val deltaQuaternion = Quaternion()
    val quaternion = Quaternion()
    val scratchVector = FloatArray(4)
    val rotationQuaternion = Quaternion()
    val filterQuaternion = Quaternion()

    /**
     * Without a gyroscope the sensor list stays empty.
     */
    init {
        val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        if (gyroscope != null) {
            sensors.add(gyroscope)
        }
    }

    /**
     * Returns every quaternion to the identity so integration restarts from no rotation.
     */
    public override fun reset() {
        deltaQuaternion.reset()
        quaternion.reset()
        lastTimestamp = 0
        ArrayUtils.reset(scratchVector)
        rotationQuaternion.reset()
        filterQuaternion.reset()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_GYROSCOPE) {
            if (lastTimestamp != 0L) {
                // Converts nanoseconds to seconds: samples 20,000,000 ns apart give dT = 0.02.
                val dT = (event.timestamp - lastTimestamp) * 1e-9f
                var axisX = event.values[0]
                var axisY = event.values[1]
                var axisZ = event.values[2]
                val omegaMagnitude = sqrt((axisX * axisX + axisY * axisY + axisZ * axisZ).toDouble())

                // Normalize the rotation vector if it's big enough to get the axis
                if (omegaMagnitude > 0.1) {
                    axisX /= omegaMagnitude.toFloat()
                    axisY /= omegaMagnitude.toFloat()
                    axisZ /= omegaMagnitude.toFloat()
                }

                // Create delta quaternion assuming constant rotation within the sample period
                // Integrate rotation rate to get rotation angle in radians
                val thetaOverTwo = omegaMagnitude * dT / 2.0
                // For 2 rad/s over 0.01 s, thetaOverTwo is 0.01 rad, giving sin about 0.01 and cos
                // about 1.
                val sinTO2 = sin(thetaOverTwo)
                val cosTO2 = cos(thetaOverTwo)

                deltaQuaternion.quat[0] = (sinTO2 * axisX).toFloat()
                deltaQuaternion.quat[1] = (sinTO2 * axisY).toFloat()
                deltaQuaternion.quat[2] = (sinTO2 * axisZ).toFloat()
                // w is stored negated here and negated again when copied into rotationQuaternion.
                deltaQuaternion.quat[3] = -cosTO2.toFloat()

                // Rotate the accumulated orientation by the delta quaternion
                val input = quaternion
                // input is quaternion itself, so this comparison is false and the copying branch
                // below runs.
                if (input != quaternion) {
                    val result = quaternion.quat
                    val delta = deltaQuaternion.quat
                    result[3] = delta[3] * result[3] - delta[0] * result[0] - delta[1] * result[1] - delta[2] * result[2]
                    result[0] = delta[1] * result[2] + (delta[0] * result[3] + delta[3] * result[0]) - delta[2] * result[1]
                    result[1] = delta[2] * result[0] + (delta[1] * result[3] + delta[3] * result[1]) - delta[0] * result[2]
                    result[2] = delta[0] * result[1] + (delta[2] * result[3] + delta[3] * result[2]) - delta[1] * result[0]
                } else {
                    val result = quaternion.quat
                    // deltaQuaternion.vector is reused as scratch for the old values, since each
                    // output component needs all four original components.
                    val copy = deltaQuaternion.vector
                    copy[0] = result[0]
                    copy[1] = result[1]
                    copy[2] = result[2]
                    copy[3] = result[3]
                    val delta = deltaQuaternion.quat
                    // Computes the Hamilton product delta times old, with index 3 as the scalar
                    // part.
                    result[3] = delta[3] * copy[3] - delta[0] * copy[0] - delta[1] * copy[1] - delta[2] * copy[2]
                    result[0] = delta[1] * copy[2] + (delta[0] * copy[3] + delta[3] * copy[0]) - delta[2] * copy[1]
                    result[1] = delta[2] * copy[0] + (delta[1] * copy[3] + delta[3] * copy[1]) - delta[0] * copy[2]
                    result[2] = delta[0] * copy[1] + (delta[2] * copy[3] + delta[3] * copy[2]) - delta[1] * copy[0]
                }

                // Set the rotation matrix
                val source = quaternion.quat
                val target = rotationQuaternion.quat
                target[0] = source[0]
                target[1] = source[1]
                target[2] = source[2]
                target[3] = source[3]
                rotationQuaternion.quat[3] = -rotationQuaternion.quat[3]
                // rotationMatrix is filled under the shared lock, so code that also synchronizes
                // on lock does not read it half-written.
                synchronized(lock) {
                    // With four values, index 3 is taken as the scalar w.
                    SensorManager.getRotationMatrixFromVector(
                        rotationMatrix, rotationQuaternion.quat
                    )
                }
            }
            // Updated on every gyroscope event, including the first, so dT spans consecutive
            // samples.
            lastTimestamp = event.timestamp
        }
    }

}
