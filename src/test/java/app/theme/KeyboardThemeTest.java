package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.keyboard.KeyboardConfig;
import com.bralerix.plugin.keyboard.KeyboardLayout;
import java.io.ByteArrayInputStream;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import com.android.inputmethod.latin.RunningKeyboard;
import com.bralerix.gravity.GravityView;
import static org.junit.Assert.assertNotEquals;
import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.service.PackThemeDownloadService;
import com.ikeyboard.theme.zombie.skull.R;
import keyboard.theme.ThemeProvider;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import themeassets.ThemeAssets;
import util.PrefUtils;
import java.io.File;
import java.nio.file.Files;

/** A theme pack downloaded from the server, applied, is what the keyboard draws. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardThemeTest {
    private static final String PKG = "com.example.theme.skull";

    @Before
    public void setUp() {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private ThemeProvider download(String file) throws InterruptedException {
        return download(file, PKG);
    }

    private ThemeProvider download(String file, String pkg) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PackThemeDownloadService.Companion.startDownload(app, "Skull", System.getProperty("api.base.url") + "/files/" + file, pkg);
        PackThemeDownloadService service = Robolectric.buildService(PackThemeDownloadService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ThemeManager.getInstance().findPackTheme(pkg);
    }

    @Test
    public void appliedPackThemeIsDrawnByTheKeyboard() throws Exception {
        ThemeProvider skull = download("theme_skull.zip");
        assertNotNull(skull);
        ThemeManager.getInstance().applyTheme(skull);
        assertEquals(PKG, PrefUtils.getString("pref_pack_theme_package_name", ""));

        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        ime.onInitializeInterface();
        ImageView background = ime.rootController.rootView.findViewById(R.id.keyboard_bg_imageview);
        assertSame(skull.themeAssets.bitmaps.loadBitmap("keyboard_background", true),
                ((BitmapDrawable) background.getBackground()).getBitmap());
        KeyboardView keys = ime.rootController.rootView.findViewById(R.id.keyboard_view);
        assertNotNull(keys);
    }

    @Test
    public void aShortColourDoesNotHideTheColoursAfterIt() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "colour_theme");
        new File(dir, "res").mkdirs();
        Files.write(new File(dir, "res/colors.xml").toPath(), ("<resources><color name=\"key_pressed\">#fff</color>"
                + "<color name=\"key_text\">#ff0000</color></resources>").getBytes());
        assertEquals(Color.RED, new ThemeAssets(RuntimeEnvironment.getApplication(), dir.getPath()).colors.getColor("key_text"));
    }

    @Test
    public void aSymmetricLayoutCentresEachRowInTwelveColumns() {
        KeyboardConfig config = new KeyboardConfig(new ByteArrayInputStream("LayoutStyle:symmetry".getBytes()));
        KeyboardLayout layout = new KeyboardLayout(RuntimeEnvironment.getApplication(), 1000, 400);
        KeyboardLayout.KeyInfo a = layout.keys.stream().filter(k -> k.code == 'a').findFirst().get();
        assertEquals("the first of 9 keys", "2_2", config.mapKeyName(a));
    }

    @Test
    public void aZipWithoutThemeImagesIsNotAdded() throws Exception {
        assertNull(download("sound_click.zip"));
    }

    /** A pack whose keyboard.conf lists gravity items: the shown keyboard drops them as bodies that move frame by frame. */
    @Test
    public void gravityPackItemsMoveOverTheKeyboard() throws Exception {
        ThemeManager.getInstance().applyTheme(download("theme_gravity.zip", "com.example.theme.falling"));
        RunningKeyboard keyboard = new RunningKeyboard();
        GravityView gravity = keyboard.await(GravityView.class);
        assertEquals(2, gravity.getChildCount());
        Canvas frame = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        gravity.draw(frame);
        View ball = gravity.getChildAt(0);
        float y = ball.getY();
        for (int i = 0; i < 10; i++) gravity.draw(frame);
        assertNotEquals(y, ball.getY(), 0.01f);
    }
}
