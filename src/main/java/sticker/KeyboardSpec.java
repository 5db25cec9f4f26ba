package sticker;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.inputmethod.EditorInfo;

import com.ikeyboard.theme.zombie.skull.R;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.obvobex.LocaleLayout;

/**
 * The keyboards of one subtype and editor (the layout set): the alphabet of the subtype's layout, symbols,
 * phone and number boards, each read from its keyboard xml (rows of space-separated keys) and laid out to
 * the keyboard size; made keyboards are kept until the settings change.
 */
public final class KeyboardSpec {
    static final HashMap<KeyboardLocale, KeyRenderArgs> cache = new HashMap<>();

    public final Context context;
    public final KeyboardSpecLayout layout;

    public KeyboardSpec(Context context, KeyboardSpecLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    // settings or layouts changed: keyboards are made again
    public static void reload() {
        synchronized (cache) {
            cache.clear();
        }
    }

    /** The keyboard of that board of the set; pendingKey (a key waiting for its board) does not change it. */
    public KeyRenderArgs getKeyboard(int elementId, EmojiItem pendingKey) {
        KeyboardLocale id = new KeyboardLocale(elementId, layout.subtype, layout.editorInfo);
        id.languageSwitchKey = layout.languageSwitchKeyEnabled;
        id.emojiKey = layout.emojiKeyEnabled;
        synchronized (cache) {
            KeyRenderArgs keyboard = cache.get(id);
            if (keyboard == null || keyboard.width != layout.keyboardWidth || keyboard.height != layout.keyboardHeight) {
                keyboard = build(id, xmlFor(elementId));
                cache.put(id, keyboard);
            }
            return keyboard;
        }
    }

    int xmlFor(int elementId) {
        switch (elementId) {
            case KeyboardLocale.ELEMENT_SYMBOLS:
                return R.xml.kbd_symbols;
            case KeyboardLocale.ELEMENT_SYMBOLS_SHIFTED:
                return R.xml.kbd_symbols_shift;
            case KeyboardLocale.ELEMENT_PHONE:
                return R.xml.kbd_phone;
            case KeyboardLocale.ELEMENT_PHONE_SYMBOLS:
                return R.xml.kbd_phone_symbols;
            case KeyboardLocale.ELEMENT_NUMBER:
                return R.xml.kbd_number;
            default:
                return layout.xmlId != 0 ? layout.xmlId : R.xml.kbd_qwerty;
        }
    }

    KeyRenderArgs build(KeyboardLocale id, int xmlId) {
        List<String[]> rows = readRows(context.getResources(), xmlId);
        int width = layout.keyboardWidth;
        int height = layout.keyboardHeight;
        int rowHeight = rows.isEmpty() ? height : height / rows.size();
        int gap = Math.round(context.getResources().getDisplayMetrics().density * 4);
        KeyRenderArgs keyboard = new KeyRenderArgs(id, width, height, rowHeight, gap, gap);
        boolean shifted = id.elementId > KeyboardLocale.ELEMENT_ALPHABET && id.isAlphabet();
        Locale locale = id.subtypeLocale;
        for (int r = 0; r < rows.size(); r++) {
            // the language switch and emoji keys show only when their setting is on
            List<String> shown = new ArrayList<>();
            for (String token : rows.get(r)) {
                if (!("language".equals(token) && !id.languageSwitchKey || "emoji".equals(token) && !id.emojiKey)) {
                    shown.add(token);
                }
            }
            String[] tokens = shown.toArray(new String[0]);
            float total = 0;
            for (String token : tokens) {
                total += weightOf(token);
            }
            float unit = Math.min(width / 10f, width / Math.max(total, 1f));
            float x = (width - unit * total) / 2f;
            EmojiItem.RowInfo row = new EmojiItem.RowInfo(r, tokens.length);
            for (int c = 0; c < tokens.length; c++) {
                String token = tokens[c];
                int keyWidth = Math.round(unit * weightOf(token));
                EmojiItem key = makeKey(token, shifted, locale, Math.round(x), r * rowHeight, keyWidth - gap, rowHeight - gap, xmlId, row);
                key.column = c;
                keyboard.keys.add(key);
                x += unit * weightOf(token);
            }
        }
        return keyboard;
    }

    static float weightOf(String token) {
        switch (token) {
            case "space":
                return 5f;
            case "shift":
            case "delete":
            case "enter":
            case "symbols":
            case "alphabet":
                return 1.5f;
            default:
                return 1f;
        }
    }

    static EmojiItem makeKey(String token, boolean shifted, Locale locale, int x, int y, int w, int h, int xmlId, EmojiItem.RowInfo row) {
        switch (token) {
            case "shift":
                return new EmojiItem(null, "\u21e7", 0, -1, null, 0, x, y, w, h, xmlId, row);
            case "delete":
                return new EmojiItem(null, "\u232b", 0, -5, null, 0, x, y, w, h, xmlId, row);
            case "enter":
                return new EmojiItem(null, "\u23ce", 0, '\n', null, 0, x, y, w, h, xmlId, row);
            case "symbols":
                return new EmojiItem(null, "?123", 0, -3, null, 0, x, y, w, h, xmlId, row);
            case "alphabet":
                return new EmojiItem(null, "ABC", 0, -3, null, 0, x, y, w, h, xmlId, row);
            case "space":
                return new EmojiItem(null, null, 0, ' ', null, 0, x, y, w, h, xmlId, row);
            case "comma":
                return new EmojiItem(null, ",", 0, ',', null, 0, x, y, w, h, xmlId, row);
            case "period":
                return new EmojiItem(null, ".", 0, '.', null, 0, x, y, w, h, xmlId, row);
            case "pause":
                return new EmojiItem(null, "Pause", 0, ',', null, 0, x, y, w, h, xmlId, row);
            case "wait":
                return new EmojiItem(null, "Wait", 0, ';', null, 0, x, y, w, h, xmlId, row);
            case "language":
                return new EmojiItem(null, "\ud83c\udf10", 0, -10, null, 0, x, y, w, h, xmlId, row);
            case "emoji":
                return new EmojiItem(null, "\u263a", 0, -11, null, 0, x, y, w, h, xmlId, row);
            default:
                String label = shifted ? token.toUpperCase(locale) : token;
                if (label.codePointCount(0, label.length()) == 1) {
                    return new EmojiItem(null, label, 0, label.codePointAt(0), null, 0, x, y, w, h, xmlId, row);
                }
                return new EmojiItem(null, label, 0, EmojiItem.CODE_OUTPUT_TEXT, label, 0, x, y, w, h, xmlId, row);
        }
    }

    // the rows of a keyboard xml, each as its key names
    static List<String[]> readRows(Resources resources, int xmlId) {
        List<String[]> rows = new ArrayList<>();
        try (XmlResourceParser parser = resources.getXml(xmlId)) {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "Row".equals(parser.getName())) {
                    String keys = parser.getAttributeValue(null, "keys");
                    if (keys != null && !keys.trim().isEmpty()) {
                        rows.add(keys.trim().split("\\s+"));
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("bad keyboard xml " + xmlId, e);
        }
        return rows;
    }

    /** What the keyboards of the set are made for: the editor, the subtype and layout, the size and the optional keys. */
    public static final class KeyboardSpecLayout {
        public EditorInfo editorInfo;
        public LocaleLayout subtype;
        public String keyboardLayoutName;
        public int xmlId;
        public int keyboardWidth;
        public int keyboardHeight;
        public boolean shortcutKeyEnabled;
        public boolean moreKeysEnabled;
        public boolean languageSwitchKeyEnabled;
        public boolean emojiKeyEnabled;
        public boolean extraKeysEnabled;
        public boolean flatStyle;
        public String styleName;
        public String keyStyle;
        public String themeKey;
        public boolean specialLayout;
    }

    /** Sets up a layout set for an editor: its package, the resources and the parameters filled in by the caller. */
    public static final class Builder {
        public final KeyboardSpecLayout params = new KeyboardSpecLayout();
        public final Resources resources;
        public final String packageName;

        public Builder(Context context, EditorInfo editorInfo) {
            this.resources = context.getResources();
            this.params.editorInfo = editorInfo != null ? editorInfo : new EditorInfo();
            this.packageName = this.params.editorInfo.packageName;
        }

        /** Checks the layout's keyboard xml is there and is a keyboard. */
        public void parseLayoutSet(Resources resources, int xmlId) throws IOException, XmlPullParserException {
            try (XmlResourceParser parser = resources.getXml(xmlId)) {
                int event;
                while ((event = parser.next()) != XmlPullParser.START_TAG) {
                    if (event == XmlPullParser.END_DOCUMENT) {
                        throw new XmlPullParserException("empty keyboard xml");
                    }
                }
                if (!"Keyboard".equals(parser.getName())) {
                    throw new XmlPullParserException("not a keyboard: " + parser.getName());
                }
            }
        }
    }
}
