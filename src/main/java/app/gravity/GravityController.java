/*
 * Drives the gravity keyboard view from the accelerometer. start fills the view with one image per
 * theme item, tagged with its shape and density, and listens for local keyboard-shown and
 * keyboard-hidden broadcasts. Those broadcasts call startSensing and stopSensing, which enable or
 * disable the view's gravity field and register or unregister the sensor and orientation
 * listeners. isRegistered keeps each of those calls from running twice in a row. Each sensor
 * reading sets the world's gravity and pushes a force onto every child body until the readings
 * settle.
 */
package app.gravity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.gravity.GravityView;
import app.startup2.AppContextHolder;
import app.keyboard.KeyboardConfig;
import common.Vector2;
import app.keyboard.draw.InputViewUtils;
import app.gravity2.GravityField;
import dynamics.CachedElement;
import dynamics.PhysicsWorld;
import app.theme.Theme2;

/**
 * A controller managing:
 *  1.the {@link #gravityView};
 *  2.all the {@link #sensorListener}s of the {@link #gravityView}
 * both when the view is visible and invisible.
 */

public final class GravityController {

    public Context context;
    public GravityView gravityView;

    /**
     * Stays null when the sensor service is missing, and the sensing methods then do nothing.
     */
    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * Set by the orientation listener and read only in landscape, to choose the axis signs.
     */
    public boolean isReversed;
    public boolean isRegistered;

    public final void start(Context context, Theme2 theme, GravityView view) {
        this.context = context;
        this.gravityView = view;

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            // Without a sensor service, no item views are added and no broadcast receiver is
            // registered.
            return;
        }
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Init item views.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        for (KeyboardConfig.GravityIcon icon : theme.getThemeItems()) {
            ImageView image = new ImageView(context);
            image.setImageDrawable(theme.getDrawableOrDefault(icon.name));
            image.setTag(R.id.gravity_keyboard_view_circle_tag, icon.shape);
            image.setTag(R.id.gravity_keyboard_view_density_tag, icon.density);
            view.addView(image, params);
        }

        // Register keyboard visibility listener LOCAL broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ikeyboard.theme.zombie.skull.KEYBOARD_HIDDEN");
        filter.addAction("com.ikeyboard.theme.zombie.skull.KEYBOARD_SHOWN");
        LocalBroadcastManager.getInstance(context).registerReceiver(keyboardReceiver, filter);
    }

    public final void stopSensing() {
        // Also does nothing before start has run, since both fields are still null then.
        if (gravityView == null || sensorManager == null) {
            return;
        }

        if (!isRegistered) {
            return;
        }

        GravityField field = gravityView.gravityField;
        field.enabled = false;
        field.container.invalidate();
        sensorManager.unregisterListener(sensorListener, sensor);
        orientationListener.disable();
        isRegistered = false;
    }

    public final void startSensing() {
        if (gravityView == null || sensorManager == null) {
            return;
        }

        if (isRegistered) {
            return;
        }

        GravityField field = gravityView.gravityField;
        field.enabled = true;
        field.container.invalidate();
        // Exceptions thrown during registration are caught and ignored.
        try {
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
            orientationListener.enable();
        } catch (Exception ignore) {
        }

        isRegistered = true;
    }

    public SensorEventListener sensorListener = new SensorEventListener() {

        // Upper bound of the change threshold.
        private final static float CHANGE_LIMIT = 2;

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            // Orientation comes from the app context's configuration, not from the sensor event.
            int orientation = AppContextHolder.getInstance().getContext().getResources().getConfiguration().orientation;
            float xForce;
            float yForce;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                xForce = -(event.values[0]);
                yForce = event.values[1];
            } else if (isReversed) {
                xForce = event.values[1];
                yForce = event.values[0];
            } else {
                xForce = -(event.values[1]);
                yForce = -(event.values[0]);
            }
            // Accuracy is the sensor status from 0 to 3, so the threshold is 0, 1 or 2; at 0 no
            // change falls below it, and forces are pushed on every reading.
            float threshold = Math.min(event.accuracy, CHANGE_LIMIT);
            GravityField field = gravityView.gravityField;
            PhysicsWorld world = field.world;
            if (world != null) {
                Vector2 gravity = world.gravity;
                if (gravity != null) {
                    // World gravity takes only the sign of each force, at a fixed size of 10.
                    gravity.x = xForce > 0.0F ? 10.0F : -10.0F;
                    gravity.y = yForce > 0.0F ? 10.0F : -10.0F;
                }
            }

            // Count how many readings in a row stayed within the threshold.
            float deltaX = Math.abs(xForce - field.touchX);
            float deltaY = Math.abs(yForce - field.touchY);
            // Each counter climbs to at most 10 on readings close to the last pushed value and
            // resets to 0 on a larger change; e.g. with threshold 2, x moving from 3.0 to 3.5 adds
            // one.
            if (deltaX < threshold) {
                if (field.offsetX < 10) {
                    field.offsetX++;
                }
            } else {
                field.offsetX = 0;
            }
            if (deltaY < threshold) {
                if (field.offsetY < 10) {
                    field.offsetY++;
                }
            } else {
                field.offsetY = 0;
            }

            // Only push new forces while the reading is still changing.
            if (field.offsetX < 10 || field.offsetY < 10) {
                field.touchX = xForce;
                field.touchY = yForce;
                int childCount = field.container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // A new vector is made for each child, so no two bodies share one instance.
                    Vector2 force = new Vector2(xForce, yForce);
                    CachedElement element = (CachedElement) field.container.getChildAt(i)
                            .getTag(R.id.gravity_keyboard_body_tag);
                    // Children without a body tag are skipped.
                    if (element != null) {
                        element.applyForce(force, element.body.position);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public OrientationEventListener orientationListener =
            new OrientationEventListener(InputViewUtils.getContext(),
                    SensorManager.SENSOR_DELAY_UI) {
        @Override
        public void onOrientationChanged(int orientation) {
            // Angles near 90 clear the flag and angles near 270 set it; any other angle leaves it
            // unchanged.
            if (orientation > 80 && orientation < 100) {
                isReversed = false;
            } else if (orientation > 260 && orientation < 280) {
                isReversed = true;
            }
        }
    };

    public BroadcastReceiver keyboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            if ("com.ikeyboard.theme.zombie.skull.KEYBOARD_HIDDEN".equals(action)) {
                stopSensing();
            } else if ("com.ikeyboard.theme.zombie.skull.KEYBOARD_SHOWN".equals(action)) {
                startSensing();
            }
        }
    };
}
