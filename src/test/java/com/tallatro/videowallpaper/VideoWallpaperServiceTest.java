package com.tallatro.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import java.lang.reflect.Field;
import media.VideoPlayer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import wallpaper.WallpaperHolder;

/** The video wallpaper as the system runs it: created, attached, shown, given a new video, destroyed. */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

    private VideoWallpaperService service;

    @After
    public void tearDown() {
        WallpaperHolder.setEngine(null);
    }

    private VideoWallpaperService.WallpaperEngine startEngine(boolean preview) throws Exception {
        service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        VideoWallpaperService.WallpaperEngine engine =
                (VideoWallpaperService.WallpaperEngine) service.onCreateEngine();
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

    private void setVideoPath(String path) {
        RuntimeEnvironment.getApplication().getSharedPreferences("video_wallpaper_setting", Context.MODE_PRIVATE)
                .edit().putString("video_path", path).commit();
    }

    @Test
    public void engineLoadsTheSavedVideoPlaysWhenVisibleAndTakesNewVideos() throws Exception {
        setVideoPath("file:///sdcard/wallpaper/first.mp4");
        VideoWallpaperService.WallpaperEngine engine = startEngine(false);

        assertSame(engine, WallpaperHolder.getEngine());
        VideoPlayer player = ReflectionHelpers.getField(engine, "player");
        assertEquals(Uri.parse("file:///sdcard/wallpaper/first.mp4"), player.getMediaUri());

        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        assertTrue(player.getPlayWhenReady());
        engine.onVisibilityChanged(false);
        assertFalse(player.getPlayWhenReady());

        Uri next = Uri.parse("file:///sdcard/wallpaper/second.mp4");
        WallpaperHolder.getEngine().setVideo(next);
        assertEquals(next, player.getMediaUri());

        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        engine.onDestroy();
        assertNull(WallpaperHolder.getEngine());
    }

    @Test
    public void previewIsNotRegisteredForNewVideos() throws Exception {
        setVideoPath("file:///sdcard/wallpaper/first.mp4");
        VideoWallpaperService.WallpaperEngine engine = startEngine(true);

        assertNull(WallpaperHolder.getEngine());
        VideoPlayer player = ReflectionHelpers.getField(engine, "player");
        assertEquals(Uri.parse("file:///sdcard/wallpaper/first.mp4"), player.getMediaUri());
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
    }

    @Test
    public void withoutASavedVideoTheEngineBuildsNothing() throws Exception {
        VideoWallpaperService.WallpaperEngine engine = startEngine(false);

        assertNull(WallpaperHolder.getEngine());
        assertNull(ReflectionHelpers.getField(engine, "player"));
        engine.onVisibilityChanged(true);
    }
}
