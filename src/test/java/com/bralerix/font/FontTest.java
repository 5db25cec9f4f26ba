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
        Map<String, Typeface> drawn = new HashMap<>();
        host.view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                drawn.put(text, paint.getTypeface());
            }
        });
        assertEquals(Typeface.createFromFile(path), drawn.get(host.key('q').label));
    }
}
