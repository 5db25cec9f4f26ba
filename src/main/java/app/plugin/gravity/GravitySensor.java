/*
 * Feeds accelerometer readings into the gravity view's physics. Each reading sets the world
 * gravity to plus or minus 10 on each axis, by the reading's sign. Unless the device has stayed
 * still, it then pushes every child body with an impulse equal to the reading. register needs both
 * gravityView and sensorManager set. It then registers the listener once, marks the physics active
 * and redraws the container.
 */
package app.plugin.gravity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.gravity.GravityView;

import common.Vector2;

import dynamics.CachedElement;
import dynamics.PhysicsWorld;

/**
 * Moves the gravity view's bodies with the accelerometer readings.
 */
public final class GravitySensor {

    public Sensor sensor;
    public GravityView gravityView;
    public SensorManager sensorManager;
    public boolean registered;
    public SensorEventListener listener = new SensorEventListener() {
        public final void onSensorChanged(SensorEvent event) {
            // Type 1 is Sensor.TYPE_ACCELEROMETER; events from other sensors are ignored.
            if (event.sensor.getType() == 1) {
                // X is negated while Y keeps its sign, for both the gravity and the impulses
                // below.
                float newValueX = -event.values[0];
                float newValueY = event.values[1];
                GravityView gravityView = GravitySensor.this.gravityView;
                // Accuracy, capped at 2, is the stillness threshold; at accuracy 0 no difference
                // is below it, so nothing ever counts as still.
                float accuracy = Math.min(event.accuracy, 2);
                GravityPhysics gravityPhysics = gravityView.physics;
                PhysicsWorld world = gravityPhysics.world;
                if (world != null) {
                    Vector2 gravity = world.gravity;
                    if (gravity != null) {
                        // Only the sign is used; a reading of exactly 0.0 counts as negative and
                        // gives -10.
                        gravity.x = newValueX > 0.0F ? 10.0F : -10.0F;
                        gravity.y = newValueY > 0.0F ? 10.0F : -10.0F;
                    }
                }
                // after 10 still readings on both axes the bodies are no longer pushed
                boolean settled = false;
                // E.g. at accuracy 2, a change from 3.0 to 4.5 (diff 1.5) counts as still, while
                // 3.0 to 5.5 resets that axis counter.
                float diffX = Math.abs(newValueX - gravityPhysics.lastX);
                float diffY = Math.abs(newValueY - gravityPhysics.lastY);
                if (diffX < accuracy) {
                    if (gravityPhysics.stillX < 10) {
                        ++gravityPhysics.stillX;
                    }
                } else {
                    gravityPhysics.stillX = 0;
                }

                if (diffY < accuracy) {
                    if (gravityPhysics.stillY < 10) {
                        ++gravityPhysics.stillY;
                    }
                } else {
                    gravityPhysics.stillY = 0;
                }

                // Once settled, lastX and lastY stop updating, so new readings are compared with
                // the frozen values until one differs enough to reset a counter.
                if (gravityPhysics.stillX >= 10 && gravityPhysics.stillY >= 10) {
                    settled = true;
                } else {
                    gravityPhysics.lastX = newValueX;
                    gravityPhysics.lastY = newValueY;
                }

                if (!settled) {
                    int childCount = gravityPhysics.container.getChildCount();
                    for (int i = 0; i < childCount; ++i) {
                        // Each child gets a new vector with the raw reading, applied at its body's
                        // centre; children without a body tag are skipped.
                        Vector2 newValue = new Vector2(newValueX, newValueY);
                        View child = gravityPhysics.container.getChildAt(i);
                        CachedElement view = (CachedElement) child.getTag(R.id.gravity_keyboard_body_tag);
                        if (view != null) {
                            view.applyLinearImpulse(newValue, view.transform.position);
                        }
                    }
                }
            }
        }

        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public final void register() {
        if (this.gravityView != null) {
            SensorManager sensorManager = this.sensorManager;
            if (sensorManager != null) {
                if (!this.registered) {
                    GravityPhysics physics = this.gravityView.physics;
                    physics.active = true;
                    physics.container.invalidate();
                    // Rate 2 is SensorManager.SENSOR_DELAY_UI.
                    sensorManager.registerListener(this.listener, this.sensor, 2);
                    // The flag stops a second call from registering the listener again.
                    this.registered = true;
                }
            }
        }
    }
}
