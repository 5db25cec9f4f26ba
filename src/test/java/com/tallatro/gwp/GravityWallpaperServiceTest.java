package com.tallatro.gwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import com.tallatro.jbox2d.BoxElements;
import com.tallatro.jbox2d.Element;
import dynamics.CachedElement;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;
import render.GravityRenderer;

/** The gravity wallpaper as the system runs it: the saved pack loads, its elements fall and follow the tilt. */
@RunWith(RobolectricTestRunner.class)
public class GravityWallpaperServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        WallpaperStore.INSTANCE.setSavedElements(null);
        WallpaperStore.INSTANCE.setListener(null);
    }

    private GravityWallpaperService.GravityEngine startEngine(boolean preview) throws Exception {
        GravityWallpaperService service = Robolectric.buildService(GravityWallpaperService.class).create().get();
        GravityWallpaperService.GravityEngine engine = (GravityWallpaperService.GravityEngine) service.onCreateEngine();
        // What attach() leaves behind: the wrapper the engine reads isPreview() from.
        Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    private String image(String name, int size) throws Exception {
        File file = folder.newFile(name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    private static GravityRenderer renderer(GravityWallpaperService.GravityEngine engine) {
        Object view = ReflectionHelpers.getField(engine, "renderer");
        return ReflectionHelpers.getField(view, "renderer");
    }

    /** Runs GL frames as the GL thread would until the loaded elements are bodies in the world. */
    private static List<CachedElement> awaitBodies(GravityRenderer renderer, int count) throws Exception {
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1000, 2000);
        for (int i = 0; i < 200 && renderer.getBodies().size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            renderer.onDrawFrame(null);
            Thread.sleep(20);
        }
        return new ArrayList<>(renderer.getBodies().values());
    }

    @Test
    public void elementsFallInsideTheScreenAndFollowTheTilt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        BoxElements pack = new BoxElements("#112233", image("bg", 64), Arrays.asList(
                new Element(image("ball", 100), 1f, 1), new Element(image("box", 100), 2f, 0)));
        app.getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE).edit()
                .putString("gravity_wallpaper", WallpaperStore.INSTANCE.getGson().toJson(pack)).commit();

        GravityWallpaperService.GravityEngine engine = startEngine(false);
        assertSame(engine, WallpaperStore.INSTANCE.getListener());
        GravityRenderer renderer = renderer(engine);
        assertEquals(0x11 / 255f, renderer.getBackgroundColor()[0], 0.001f);

        List<CachedElement> bodies = awaitBodies(renderer, 2);
        assertEquals(2, bodies.size());
        float startY = bodies.get(0).transform.position.y;
        for (int i = 0; i < 30; i++) renderer.onDrawFrame(null);
        assertTrue("falls under gravity", bodies.get(0).transform.position.y > startY);
        for (int i = 0; i < 600; i++) renderer.onDrawFrame(null);
        for (CachedElement body : bodies) {
            float y = body.transform.position.y;
            float x = body.transform.position.x;
            assertTrue("rests above the floor: " + y, y > 0f && y <= 2000 / 50f);
            assertTrue("stays between the sides: " + x, x >= 0f && x <= 1000 / 50f);
        }

        engine.onVisibilityChanged(true);
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {-5f, 0f, 9.8f}).build());
        assertEquals(10f, renderer.getWorld().gravity.x, 0f);
        engine.onVisibilityChanged(false);

        engine.onDestroy();
        assertNull(renderer.getWorld());
        assertEquals(0, renderer.getBodies().size());
    }

    @Test
    public void withoutASavedPackNothingIsBuilt() throws Exception {
        GravityWallpaperService.GravityEngine engine = startEngine(false);
        assertNull(ReflectionHelpers.getField(engine, "renderer"));
        assertNull(WallpaperStore.INSTANCE.getListener());
    }

    @Test
    public void aBrokenSavedPackIsIgnored() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("gravity_wallpaper_settings", Context.MODE_PRIVATE)
                .edit().putString("gravity_wallpaper", "{not json").commit();
        GravityWallpaperService.GravityEngine engine = startEngine(false);
        assertNull(ReflectionHelpers.getField(engine, "renderer"));
        assertNull(WallpaperStore.INSTANCE.getSavedElements());
    }
}
