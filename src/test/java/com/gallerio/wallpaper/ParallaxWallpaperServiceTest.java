package com.gallerio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import com.kk.parallax3d.model.BitmapElement;
import com.kk.parallax3d.model.Element;
import com.kk.parallax3d.model.Parallax;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;
import renderer.ParallaxRenderer;

/** The 3D parallax wallpaper as the system runs it: its layers load from the saved pack and follow the tilt. */
@RunWith(RobolectricTestRunner.class)
public class ParallaxWallpaperServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        WallpaperState.Companion.setParallaxListener(null);
    }

    private ParallaxWallpaperService.WallpaperEngine startEngine(boolean preview) throws Exception {
        ParallaxWallpaperService service = Robolectric.buildService(ParallaxWallpaperService.class).create().get();
        ParallaxWallpaperService.WallpaperEngine engine =
                (ParallaxWallpaperService.WallpaperEngine) service.onCreateEngine();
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

    private String image(String name, int color) throws Exception {
        File file = folder.newFile(name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    private static ParallaxRenderer renderer(ParallaxWallpaperService.WallpaperEngine engine) {
        Object view = ReflectionHelpers.getField(engine, "surfaceView");
        return ReflectionHelpers.getField(view, "renderer");
    }

    private static List<BitmapElement> awaitLayers(ParallaxRenderer renderer, int count) throws Exception {
        for (int i = 0; i < 200 && renderer.getElements().size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return renderer.getElements();
    }

    private static SensorEvent rotationEvent(float... values) {
        return SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)).setValues(values).build();
    }

    @Test
    public void layersLoadFromTheSavedPackAndFollowTheTilt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        WallpaperState.Companion.setParallax(app, new Parallax("#336699", Arrays.asList(
                new Element(image("back", Color.BLUE), 0.05f, 0.05f),
                new Element(image("front", Color.RED), 0.2f, 0.2f))));

        ParallaxWallpaperService.WallpaperEngine engine = startEngine(false);
        assertSame(engine, WallpaperState.Companion.getListener());
        ParallaxRenderer renderer = renderer(engine);
        assertEquals(0.2f, renderer.getBgColor()[0], 0.01f);

        List<BitmapElement> layers = awaitLayers(renderer, 2);
        assertEquals(2, layers.size());
        assertEquals(0.2f, layers.get(1).getTy(), 0f);
        assertTrue(renderer.getElementsChanged());

        engine.onVisibilityChanged(true);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        sensors.sendSensorEventToListeners(rotationEvent(0f, 0f, 0f, 1f));
        assertEquals(0f, renderer.getOffsetY(), 0.0001f);
        float half = 0.25f; // a 0.5 rad tilt about the device's x axis
        sensors.sendSensorEventToListeners(rotationEvent((float) Math.sin(half), 0f, 0f, (float) Math.cos(half)));
        assertTrue("tilt moves the layers: " + renderer.getOffsetY(), Math.abs(renderer.getOffsetY()) > 0.1f);

        engine.onVisibilityChanged(false);
        assertEquals(0f, renderer.getOffsetY(), 0f);

        // A new pack set from the app reaches the running wallpaper.
        WallpaperState.Companion.setParallax(app, new Parallax("#000000",
                Arrays.asList(new Element(image("single", Color.GREEN), 0.1f, 0.1f))));
        for (int i = 0; i < 200 && renderer.getElements().size() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, renderer.getElements().size());

        engine.onDestroy();
        assertNull(WallpaperState.Companion.getListener());
        assertEquals(0, renderer.getElements().size());
    }

    @Test
    public void withoutASavedPackNothingIsBuilt() throws Exception {
        ParallaxWallpaperService.WallpaperEngine engine = startEngine(false);
        assertNull(ReflectionHelpers.getField(engine, "surfaceView"));
        assertNull(WallpaperState.Companion.getListener());
        engine.onVisibilityChanged(true);
    }

    @Test
    public void aBrokenColourFallsBackToBlackAndThePreviewIsNotRegistered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("parallax_wallpaper_setting", Context.MODE_PRIVATE).edit()
                .putString("parallax_image", "{\"bgColor\":\"not-a-colour\",\"elements\":[]}").commit();
        ParallaxWallpaperService.WallpaperEngine engine = startEngine(true);
        assertNotNull(ReflectionHelpers.getField(engine, "surfaceView"));
        assertNull(WallpaperState.Companion.getListener());
        assertEquals(0f, renderer(engine).getBgColor()[0], 0f);
        assertEquals(1f, renderer(engine).getBgColor()[3], 0f);
    }
}
