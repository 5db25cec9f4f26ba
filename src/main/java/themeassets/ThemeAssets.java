package themeassets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import util.FileUtils;

/**
 * The files of a downloaded pack theme under its folder: images looked up by name in its
 * drawable folders (or its assets), colours read from its res/colors.xml.
 */
public final class ThemeAssets {
    private static final String[] IMAGE_DIRS = {"res/drawable-xxhdpi", "res/drawable-xhdpi", "res/drawable-hdpi", "res/drawable", "assets", ""};
    private static final String[] IMAGE_TYPES = {".png", ".9.png", ".jpg", ".webp"};

    public final Context context;
    public final File dir;
    public final Bitmaps bitmaps = new Bitmaps();
    public final Drawables drawables = new Drawables();
    public final Colors colors = new Colors();
    public final ColorStateLists colorStateLists = new ColorStateLists();

    public ThemeAssets(Context context, String dir) {
        this.context = context;
        this.dir = new File(dir);
    }

    public final File findImage(String name) {
        for (String folder : IMAGE_DIRS) {
            for (String type : IMAGE_TYPES) {
                File file = new File(new File(dir, folder), name + type);
                if (file.isFile()) {
                    return file;
                }
            }
        }
        return null;
    }

    public final class Bitmaps {
        public final ArrayMap<String, Bitmap> cache = new ArrayMap<>();

        public final Bitmap loadBitmap(String name, boolean useCache) {
            Bitmap bitmap = cache.get(name);
            if (bitmap == null) {
                File file = findImage(name);
                bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null && useCache) {
                    cache.put(name, bitmap);
                }
            }
            return bitmap;
        }
    }

    public final class Drawables {
        public final Drawable loadDrawable(String name) {
            Bitmap bitmap = bitmaps.loadBitmap(name, true);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        }
    }

    public final class Colors {
        public ArrayMap<String, Integer> values;

        /** The named colour of the theme, 0 when it declares none. */
        public final int getColor(String name) {
            if (values == null) {
                values = new ArrayMap<>();
                InputStream stream = null;
                try {
                    stream = new FileInputStream(new File(dir, "res/colors.xml"));
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(stream, null);
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event == XmlPullParser.START_TAG && "color".equals(parser.getName())) {
                            String key = parser.getAttributeValue(null, "name");
                            String text = parser.nextText().trim();
                            try {
                                values.put(key, Color.parseColor(text));
                            } catch (IllegalArgumentException skipped) {
                            }
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    FileUtils.closeQuietly(stream);
                }
            }
            Integer color = values.get(name);
            return color == null ? 0 : color;
        }
    }

    public final class ColorStateLists {
        public final ArrayMap<String, ColorStateList> cache = new ArrayMap<>();

        /** Text colours of a key: the pressed colour while pressed, the normal one otherwise. */
        public final ColorStateList createColorStateList(String normalName, String pressedName) {
            int normal = colors.getColor(normalName);
            int pressed = colors.getColor(pressedName);
            return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressed, normal});
        }
    }
}
