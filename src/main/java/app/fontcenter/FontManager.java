package app.fontcenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.font.FontLoader;
import app.font.FontPaths;
import app.font.model.FontInfo2;

/** The font centre: set up with the app's key, it lists the fonts installed in the font folder. */
public final class FontManager {
    public static boolean initialized;
    public static Context appContext;
    public static FontLoader fontLoader;
    private static final FontManager INSTANCE = new FontManager();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    /** The fonts installed in the font folder; none before the font centre is set up. */
    public final List<FontInfo2> getFontList() {
        if (!initialized || fontLoader == null) {
            return new ArrayList<>();
        }
        return fontLoader.listFonts(FontPaths.rootDir);
    }
}
