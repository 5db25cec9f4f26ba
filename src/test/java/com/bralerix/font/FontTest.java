package com.bralerix.font;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.android.inputmethod.latin.ImeHost;
import com.zalrara.kikaguide.moduleBussiness.font.FontService;
import com.zalrara.modulesystem.SystemContext;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ThemeManager;
import com.bralerix.data.model.font.FontInfo;
import com.ikeyboard.theme.zombie.skull.R;
import com.quaberia.diy.theme.create.CreateThemeActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import server.LocalServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C18: the font chosen in the keyboard-font settings ("kika_font") draws the key labels of the running keyboard. */
@RunWith(RobolectricTestRunner.class)
public class FontTest {

    @Test
    public void chosenFontDrawsTheKeyLabels() {
        Context app = RuntimeEnvironment.getApplication();
        String path = new File(app.getFilesDir(), "fonts/Joker.ttf").getPath();
        Font.getInstance().writeFontSettingName("Joker");
        Font.getInstance().writeFontSettingPackageName(app.getPackageName());
        ((FontService) SystemContext.getInstance().getSystemService(FontService.NAME)).setString("pref_keyboard_font_path", path);

        ImeHost host = new ImeHost();
        Map<String, Typeface> drawn = drawnTypefaces(host);
        assertEquals(Typeface.createFromFile(path), drawn.get(host.key('q').label));
    }

    /** The DIY creator's font tab: the server's font is downloaded, kept in the theme, and draws the keyboard's labels. */
    @Test
    public void fontPickedInTheCreatorDrawsTheKeyLabels() throws Exception {
        LocalServer.start();
        Context app = RuntimeEnvironment.getApplication();
        CreateThemeActivity creator = Robolectric.buildActivity(CreateThemeActivity.class, CreateThemeActivity.newIntent(app, null)).setup().get();
        creator.getBinding().viewPager.setCurrentItem(3);
        RecyclerView fonts = ((ViewGroup) creator.getBinding().viewPager.getChildAt(0)).getChildAt(3).findViewById(R.id.recyclerList);
        for (int i = 0; i < 100 && fonts.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        fonts.getChildAt(1).performClick();
        for (int i = 0; i < 100 && (creator.getViewModel().getCustomTheme().getFont() == null || creator.getViewModel().getCustomTheme().getFont().getPath() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        FontInfo font = creator.getViewModel().getCustomTheme().getFont();
        byte[] head = new byte[4]; // a TrueType font file, as Typeface.createFromFile reads on a device
        try (java.io.FileInputStream in = new java.io.FileInputStream(font.getPath())) {
            assertEquals(4, in.read(head));
        }
        assertTrue(java.util.Arrays.equals(new byte[]{0, 1, 0, 0}, head));

        app.theme.Theme2 before = ThemeManager.getInstance().currentTheme;
        ThemeManager.getInstance().applyTheme(ThemeManager.getInstance().addCustomTheme(creator.getViewModel().getCustomTheme()));
        ImeHost host = new ImeHost();
        Map<String, Typeface> drawn = drawnTypefaces(host);
        ThemeManager.getInstance().applyTheme(before); // the process keeps the applied theme for the next test
        LocalServer.stop();
        assertEquals(Typeface.createFromFile(font.getPath()), drawn.get(host.key('q').label));
    }

    /** The typeface each label of the shown keyboard is drawn in. */
    private static Map<String, Typeface> drawnTypefaces(ImeHost host) {
        Map<String, Typeface> drawn = new HashMap<>();
        host.view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                drawn.put(text, paint.getTypeface());
            }
        });
        return drawn;
    }
}
