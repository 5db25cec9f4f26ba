/*
 * Loads a line-based keyboard theme description from an input stream and answers lookups against
 * it. The constructors only pick the stream, and `parse` walks it once: it fills the top-level
 * settings, the Gravity, LED, Transparent and Parallax sections, and three maps of per-key
 * definitions for the main, symbol and number boards. After parsing, `keyNameOf` or `mapKeyName`
 * turns a key on screen into the same "row_column" or special name the parser produced.
 * `selectKeyMapFor` or `selectKeyMap` picks the board map, and `findKeyDef` resolves that name in
 * the map, falling back through the default definitions. `loaded` records whether the last parse
 * got through the whole stream without an exception.
 */
package app.keyboard;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.android.billingclient.api.x_2;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.plugin.keyboard.KeyboardLayout;
import app.text.util.CharSequenceUtils;
import app.theme.Theme2;
import sticker.EmojiItem;
import util.FileUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KeyboardConfig {

    /**
     * These constants are matched with `startsWith` against each trimmed line, in the fixed order
     * of the if-chain in `parse`, so a line is claimed by the first constant that prefixes it.
     */
    private static final String KEY_ANIMATION_TIMEOUT       = "AnimationTimeout";
    private static final String KEY_POPUP_ANIMATION_TIMEOUT = "PopupAnimationTimeout";
    private static final String KEY_CLICK_ANIMATION_TIMEOUT = "ClickAnimationTimeout";

    private static final String KEY_VERSION                 = "Version";
    private static final String KEY_STARTUP_ANIMATION       = "StartupAnimation";
    private static final String KEY_COLOR_FONT              = "ColorFont";
    private static final String KEY_HIDE_HINT               = "HideHint";
    private static final String KEY_LAYOUT_STYLE            = "LayoutStyle";

    private static final String KEY_GRAVITY_KEYBOARD        = "GravityKeyboard";
    private static final String KEY_GRAVITY_ICON            = "GravityIcon";
    //fields in icon section
    private static final String KEY_NAME  = "Name";
    private static final String KEY_DENSITY               = "Density";
    private static final String KEY_SHAPE                 = "Shape";
    private static final String KEY_ABOVE_BUTTONS         = "AboveButtons";
    private static final String KEY_FULL_SCREEN           = "FullScreen";
    private static final String KEY_END_GRAVITY           = "EndGravity";

    private static final String KEY_LED_KEYBOARD          = "LedKeyboard";
    private static final String KEY_PENETRATE_KEY_BG      = "PenetrateKeyBg";
    private static final String KEY_PENETRATE_KEY_LABEL   = "PenetrateKeyLabel";
    private static final String KEY_PENETRATE_KEY_HINT    = "PenetrateKeyHint";
    private static final String KEY_PENETRATE_KEY_ICON    = "PenetrateKeyIcon";
    private static final String KEY_END_LED               = "EndLed";

    private static final String KEY_TRANSPARENT_KEYBOARD = "TransparentKeyboard";
    private static final String KEY_TRANSPARENT_CAMERA   = "TransparentCamera";
    private static final String KEY_END_TRANSPARENT       = "EndTransparent";

    private static final String KEY_PARALLAX_KEYBOARD     = "ParallaxKeyboard";
    private static final String KEY_BACKGROUND_COLOR      = "BackgroundColor";
    private static final String KEY_LAYER                 = "Layer";
    private static final String KEY_INDEX                 = "Index";
    private static final String KEY_POWER                 = "Power";
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String KEY_MASK                  = "Mask";
    private static final String KEY_END_PARALLAX          = "EndParallax";

    private static final String KEY_MIN_SUPPORTED_VERSION = "MinSupportedVersion";
    private static final String KEY_PACKAGE_NAME          = "PackageName";
    private static final String KEY_PACKAGE_VERSION       = "PackageVersion";

    /**
     * Sound values equal to this are the only ones that leave `hasKeySound` false.
     */
    private static final String VALUE_NONE                = "none";

    private static final String SECTION_KEYBOARD          = "Keyboard";
    private static final String KEY_KEYBOARD_MAIN         = "KeyboardMain";
    private static final String KEY_KEYBOARD_SYMBOL       = "KeyboardSymbol";
    private static final String KEY_KEYBOARD_NUMBER       = "KeyboardNumber";
    private static final String KEY_END_KEYBOARD          = "EndKeyboard";
    private static final String KEY_ROW                   = "Row";
    private static final String KEY_KEY                   = "Key";
    private static final String KEY_KEY_DEFAULT           = "KeyDefault";
    private static final String KEY_KEY_SHIFT             = "KeyShift";
    private static final String KEY_KEY_DELETE            = "KeyDelete";
    private static final String KEY_KEY_ALPHA_SYMBOL      = "KeyAlphaSymbol";
    private static final String KEY_KEY_EMOJI             = "KeyEmoji";
    private static final String KEY_KEY_SPACE             = "KeySpace";
    private static final String KEY_KEY_ENTER             = "KeyEnter";
    private static final String KEY_KEY_MARK              = "KeyMark";
    private static final String KEY_KEY_FUNC_DEFAULT      = "KeyFuncDefault";
    private static final String KEY_KEY_MARK_DEFAULT      = "KeyMarkDefault";

    // sub fields
    private static final String KEY_LABEL                 = "Label";
    private static final String KEY_BACKGROUND            = "Background";
    private static final String KEY_ANIMATION             = "Animation";
    private static final String KEY_POPUP_ANIMATION       = "PopupAnimation";
    private static final String KEY_CLICK_ANIMATION       = "ClickAnimation";
    private static final String KEY_SOUND                 = "Sound";

    /**
     * Set to true only when `parse` reaches the end of its loop or breaks out of it. It stays
     * false when a constructor returns early or any exception escapes the loop.
     */
    public boolean           loaded;
    /**
     * Empty for the stream and Context constructors; set to "_led" only by the AssetManager
     * constructor, before it tries to open its file.
     */
    public String            keyboardSuffix              = "";
    public long              animationTimeout;
    public long              popupAnimationTimeout;
    public long              clickAnimationTimeout;
    /**
     * Stays 0 when no Version line is present, which counts as the old format in `isAllowedKey`.
     */
    public int               version;
    public List<String>      startupAnimations;
    /**
     * Lets callers tell an explicit ColorFont line from the default empty list, because a
     * ColorFont line whose value is a single empty piece also gives a one-element list.
     */
    public boolean           colorFontSet;
    public List<String>      colorFonts                  = new ArrayList<>();
    public boolean           hideHint;
    public String            layoutStyle;
    /**
     * Set once any key's Sound value differs from "none". It is never reset, even if later keys
     * set it to "none".
     */
    public boolean           hasKeySound;


    // ========================= Gravity =========================
    public static final class GravityIcon {
        /**
         * An icon whose name is still empty when the next GravityIcon or EndGravity line arrives
         * is dropped rather than added to the section.
         */
        public String name;
        public float density;
        /**
         * Starts true, but any Shape line whose value is not exactly "1" turns it false.
         */
        public boolean shape = true;
    }

    public static final class GravityConfig {
        public boolean aboveButtons;    // AboveButtons
        public boolean fullScreen;      // FullScreen
        public final ArrayList<GravityIcon> icons = new ArrayList<>();
        public final HashMap<String, Integer> indexByName = new HashMap<>(); // package name -> package version
    }

    /**
     * Stays null unless an EndGravity line is read. An unterminated Gravity section is never
     * published.
     */
    public GravityConfig gravityConfig;


    // ========================= LED =========================
    public static final class LedConfig {
        public boolean penetrateBg;
        public boolean penetrateLabel;
        public boolean penetrateHint;
        public boolean penetrateIcon;

        public final HashMap<String, Integer> indexByName = new HashMap<>(); // package name -> package version
    }

    public LedConfig ledConfig;

    // ========================= Transparent =========================
    public static final class TransparentConfig {
        public boolean cameraEnabled; // TransparentCamera: 1 enabled
        public final HashMap<String, Integer> indexByName = new HashMap<>(); // package name -> package version
    }

    public TransparentConfig transparentConfig;

    // ========================= Parallax =========================
    public static final class Position {
        public float x;
        public float y;

        /**
         * Both bounds are inclusive. NaN fails every comparison, so a coordinate of NaN counts as
         * out of range.
         */
        public final boolean isInRange() {
            return x >= -1f && x <= 1f && y >= -1f && y <= 1f;
        }
    }

    public static final class MaskConfig {
        public String image;
        public Position position;
    }

    public static final class LayerConfig {
        public int index;
        public String image;
        public Position position; // default position
        public MaskConfig mask;   // optional
    }

    public static final class ParallaxConfig {
        public String backgroundColor;
        public final HashMap<String, Integer> indexByName = new HashMap<>(); // package name -> package version
        /**
         * Layers are kept in the order their Layer lines appear. `isParallaxValid` requires that
         * order to match each layer's Index, starting at 1.
         */
        public final ArrayList<LayerConfig> layers = new ArrayList<>();
    }

    public ParallaxConfig parallaxConfig;

    /**
     * Each field holds the raw text after the first colon of its line, or null when the line is
     * absent; `findKeyDef` treats null as missing and falls back.
     */
    public static final class KeyDefinition {
        public String label;
        public String background;
        public String animation;
        public String popupAnimation;
        public String clickAnimation;
        public String sound;

        public KeyDefinition() {}
    }

    /**
     * The defaults describe no change: zero translation and rotation, alpha 255, scale 1 on both
     * axes, and pivots at 0.5.
     */
    public static final class Transform {
        public float translateX = 0f;
        public float translateY = 0f;
        public int alpha = 255;
        public float scaleX = 1f;
        public float scaleY = 1f;
        public float rotation = 0f;
        public float pivotX = 0.5f;
        public float pivotY = 0.5f;
    }

    /**
     * Filled by KeyDefault, KeyFuncDefault and KeyMarkDefault lines. These three are never put
     * into a board map, and `findKeyDef` uses them as its last resorts.
     */
    public KeyDefinition            defaultKey;
    public KeyDefinition            funcDefaultKey;
    public KeyDefinition            markDefaultKey;
    public HashMap                              iconMap = new HashMap();
    public HashMap                              pageMap = new HashMap();
    public HashMap                              sparseMap = new HashMap();
    /**
     * Keys are either "row_column" strings such as "2_3" or the special names the parser builds
     * for Mark, Shift, Delete, AlphaSymbol, Emoji, Space and Enter lines.
     */
    public HashMap<String, KeyDefinition>       mainKeys =
            new HashMap<>();
    public HashMap<String, KeyDefinition>       symbolKeys =
            new HashMap<>();
    public HashMap<String, KeyDefinition>       numberKeys =
            new HashMap<>();
    public HashMap                              layerMap = new HashMap();
    public HashMap                              maskMap = new HashMap();
    public HashMap                              tagMap =
            new HashMap();
    /**
     * Holds only non-null drawables, so a hit never returns null and a name that failed to load is
     * asked of the theme again on each call.
     */
    public HashMap<String, Drawable> drawableCache = new HashMap<>();

    /** 未加载或版本大于 1 时总是 true；否则只对弹出/候选模板和 SubItem 按键为 true。 */
    public final boolean isAllowedKey(EmojiItem keyInfo) {
        // A null `keyInfo` falls through to the `instanceof` test and is rejected once a config of
        // version 0 or 1 has loaded.
        if (!loaded || version > 1) return true;
        if (keyInfo != null) {
            int y = keyInfo.xmlId;
            // Keys belonging to either of these two keyboard resources pass regardless of their
            // type.
            boolean isPopup = y == R.xml.kbd_more_keys_keyboard_template
                    || y == R.xml.kbd_suggestions_pane_template;
            if (isPopup) return true;
        }
        return keyInfo instanceof EmojiItem.SubItem;
    }

    /** 从主题加载 drawable，并缓存非空结果。 */
    public final Drawable loadDrawable(String name, Theme2 theme) {
        // The containsKey check comes first, so a cached name skips the theme entirely. A null
        // `theme` is only dereferenced on a cache miss.
        if (drawableCache.containsKey(name)) {
            return drawableCache.get(name);
        }
        Drawable d = theme.getDrawableOf(name);
        if (d != null) {
            drawableCache.put(name, d);
        }
        return d;
    }

    /** 将按键状态映射成 layout 配置中的 key 标识。 */
    public final String mapKeyName(KeyboardLayout.KeyInfo keyInfo) {
        // Keys off any page, or in row index 0, share the group names "default" or "mark", chosen
        // by whether the code is a function key.
        if (keyInfo.pageIndex == -1 || keyInfo.rowIndex == 0) {
            return Theme2.isFunctionKey(keyInfo.code)
                    ? "default" : "mark";
        }
        if (keyInfo.pageIndex != 0) {
            int index = keyInfo.rowIndex;
            // Symmetry layout shifts the index right by half of the gap to 12 columns, so a short
            // row lines up with the names written for a 12-wide row.
            if ("symmetry".equals(layoutStyle) && keyInfo.rowIndex != -1) {
                // Both arms compute the same value. For example, columnCount 10 gives a gap of 2,
                // so rowIndex 3 maps to 3 + 1 = 4.
                int mapped = (12 - keyInfo.columnCount) % 2 == 0
                        ? keyInfo.rowIndex + (12 - keyInfo.columnCount) / 2
                        : keyInfo.rowIndex + (12 - keyInfo.columnCount) / 2;
                // With an odd gap, only the position columnCount / 2 + 1 is pinned to 6. For
                // columnCount 9 (gap 3), position 5 maps to 6, while position 2 maps to 2 + 1 = 3.
                if ((12 - keyInfo.columnCount) % 2 != 0 && keyInfo.rowIndex != keyInfo.columnCount / 2 + 1) {
                    mapped = keyInfo.rowIndex + (12 - keyInfo.columnCount) / 2;
                } else if ((12 - keyInfo.columnCount) % 2 != 0) {
                    mapped = 6;
                }
                index = mapped;
            }
            // Produces "page_index". For example, pageIndex 2 with rowIndex 3 and no symmetry
            // gives "2_3".
            return String.valueOf(keyInfo.pageIndex) + "_" + String.valueOf(index);
        }
        // Page 0 always reports page "1", so its names land in the same "1_n" space as the
        // parser's first row.
        return "1_" + String.valueOf(keyInfo.rowIndex);
    }

    /** 将 EmojiItem 中的信息映射成配置中使用的键名。 */
    public final String keyNameOf(EmojiItem keyInfo) {
        if (keyInfo != null) {
            int keyCode = keyInfo.code;
            // Special keys on non-number boards use the same `x_2.u0` naming the parser applies to
            // Shift, Delete and the other named Key lines, so lookups meet the parsed entries.
            if (!Theme2.isNumberBoard(keyInfo.xmlId) && Theme2.isSpecialKey(keyCode)) {
                // Code -12 is named with 10, the value the parser uses for KeyEnter lines, so this
                // key shares the Enter definition.
                return keyCode == -12
                        ? x_2.u0(10)
                        : x_2.u0(keyCode);
            }
            // Row index -1 or column 0 skips the positional naming and falls to the
            // "default"/"mark" group at the end.
            if (keyInfo.getRowIndex() != -1 && keyInfo.column != 0) {
                if (keyInfo.getRowIndex() != 0) {
                    int index = keyInfo.column;
                    if ("symmetry".equals(layoutStyle)) {
                        // Without row information the column is used unshifted, even in symmetry
                        // mode.
                        int symbolColumns = keyInfo.rowInfo != null ? keyInfo.rowInfo.columnCount : -1;
                        if (symbolColumns != -1) {
                            // shift the column so the row sits centred in 12 columns
                            index = (12 - symbolColumns) % 2 == 0
                                    ? keyInfo.column + (12 - symbolColumns) / 2
                                    : keyInfo.column + (12 - symbolColumns) / 2;
                            if ((12 - symbolColumns) % 2 != 0
                                    && keyInfo.column != symbolColumns / 2 + 1) {
                                index = keyInfo.column + (12 - symbolColumns) / 2;
                            } else if ((12 - symbolColumns) % 2 != 0) {
                                index = 6;
                            }
                        }
                    }
                    return String.valueOf(keyInfo.getRowIndex()) + "_" + String.valueOf(index);
                }
                // Row index 0 is reported as row "1", matching the first Row of a parsed keyboard
                // section.
                return "1_" + String.valueOf(keyInfo.column);
            }
            return Theme2.isFunctionKey(keyCode)
                    ? "default" : "mark";
        }
        // A null key resolves to the plain default definition.
        return "default";
    }

    /** 解析 layout 文件，填充各个字段。 */
    public KeyboardConfig(InputStream stream) {
        // The stream is closed by `parse` when it finishes, whether or not parsing succeeds.
        parse(stream);
    }

    public KeyboardConfig(Context context) {
        // A null Context or AssetManager leaves every field at its default, with `loaded` false.
        if (context == null) return;
        AssetManager assets = context.getAssets();
        if (assets == null) return;
        InputStream stream;
        try {
            // A missing asset is reported only through `loaded` being false; no exception reaches
            // the caller.
            stream = assets.open("keyboard.conf");
        } catch (Exception e) {
            loaded = false;
            return;
        }
        parse(stream);
    }

    public KeyboardConfig(AssetManager manager) {
        if (manager == null) return;
        // The suffix is set before the open, so it stays "_led" even when the file cannot be
        // opened.
        keyboardSuffix = "_led";
        InputStream stream;
        try {
            stream = manager.open("keyboard_led.conf");
        } catch (Exception e) {
            loaded = false;
            return;
        }
        parse(stream);
    }

    /** 从文件中解析 keyboard 配置。 */
    public final void parse(InputStream inputStream) {
        // A line-driven state machine: section marker lines create a current-section object, End
        // lines publish it to the matching field, and other lines update whichever current object
        // is open.
        BufferedReader reader = null;
        if (inputStream == null) {
            loaded = false;
            return;
        }
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // `targetMap`, `keyName` and `currentKey` together say where the next key field goes.
            // A key is stored only when all three are set, which keeps the default definitions out
            // of the maps.
            Map<String, KeyDefinition> targetMap = null;
            String keyName = null;
            KeyDefinition currentKey = null;
            int rowIndex = 0;
            int colIndex = 0;
            LayerConfig currentLayer = null;
            Position currentPower = null;
            MaskConfig currentMask = null;
            ParallaxConfig currentParallax = null;
            TransparentConfig currentTransparent = null;
            LedConfig currentLed = null;
            GravityConfig currentGravity = null;
            GravityIcon currentIcon = null;
            String currentName = null;
            // Package entries need the sequence MinSupportedVersion, then PackageName, then
            // PackageVersion inside an open section; this flag records the first step.
            boolean minVersionSeen = false;

            for (String line; (line = reader.readLine()) != null;) {
                // Values are taken as the second piece of `split(":")`, so "a:b:c" yields "b". A
                // line with no colon throws, and that throw ends the whole parse with `loaded`
                // false, except in the timeout branches, which catch it.
                String trimmed = CharSequenceUtils.trim(line);
                if (TextUtils.isEmpty(trimmed)) continue;
                // Computed before the line is handled, so a section marker line does not yet count
                // as inside its own section.
                boolean inSection = currentGravity != null || currentLed != null
                        || currentTransparent != null || currentParallax != null;

                if (trimmed.startsWith(KEY_VERSION)) {
                    String type = trimmed.split(":")[1];
                    version = Integer.parseInt(type);
                } else if (trimmed.startsWith(KEY_STARTUP_ANIMATION)) {
                    String animationString = trimmed.split(":")[1];
                    // The list is fixed-size, as returned by Arrays.asList; entries are not
                    // trimmed after the comma split.
                    startupAnimations = Arrays.asList(animationString.split(","));
                } else if (trimmed.startsWith(KEY_COLOR_FONT)) {
                    String fontString = trimmed.split(":")[1];
                    colorFontSet = true;
                    colorFonts = Arrays.asList(fontString.split(","));
                } else if (trimmed.startsWith(KEY_HIDE_HINT)) {
                    String hintString = trimmed.split(":")[1];
                    hideHint = "1".equals(hintString);
                } else if (trimmed.startsWith(KEY_LAYOUT_STYLE)) {
                    String styleString = trimmed.split(":")[1];
                    layoutStyle = styleString;
                } else if (trimmed.startsWith(KEY_ANIMATION_TIMEOUT)) {
                    try {
                        String timeString = trimmed.split(":")[1];
                        animationTimeout = Long.parseLong(timeString);
                    } catch (Exception ignored) {
                    }
                } else if (trimmed.startsWith(KEY_POPUP_ANIMATION_TIMEOUT)) {
                    try {
                        String timeString = trimmed.split(":")[1];
                        popupAnimationTimeout = Long.parseLong(timeString);
                    } catch (Exception ignored) {
                    }
                } else if (trimmed.startsWith(KEY_CLICK_ANIMATION_TIMEOUT)) {
                    try {
                        String timeString = trimmed.split(":")[1];
                        clickAnimationTimeout = Long.parseLong(timeString);
                    } catch (Exception ignored) {
                    }

                    // ================= Gravity =================
                } else if (trimmed.startsWith(KEY_GRAVITY_KEYBOARD)) {
                    currentGravity = new GravityConfig();
                } else if (trimmed.startsWith(KEY_MIN_SUPPORTED_VERSION)) {
                    if (inSection) {
                        minVersionSeen = true;
                    }
                } else if (trimmed.startsWith(KEY_PACKAGE_NAME)) {
                    if (inSection && minVersionSeen) {
                        currentName = trimmed.split(":")[1];
                    }
                } else if (trimmed.startsWith(KEY_PACKAGE_VERSION)) {
                    // The version goes to the first open section in the order Gravity, LED,
                    // Transparent, Parallax. For example, "PackageName:foo" then
                    // "PackageVersion:3" stores foo → 3.
                    if (inSection && !TextUtils.isEmpty(currentName) && minVersionSeen) {
                        // A non-numeric version throws here and fails the whole parse.
                        Integer packageVersion = Integer.parseInt(trimmed.split(":")[1]);
                        if (currentGravity != null) {
                            currentGravity.indexByName.put(currentName, packageVersion);
                        } else if (currentLed != null) {
                            currentLed.indexByName.put(currentName, packageVersion);
                        } else if (currentTransparent != null) {
                            currentTransparent.indexByName.put(currentName, packageVersion);
                        } else if (currentParallax != null) {
                            currentParallax.indexByName.put(currentName, packageVersion);
                        }
                    }
                    // Reset whether or not the entry was stored, so each package entry must start
                    // again with its own MinSupportedVersion line.
                    minVersionSeen = false;
                    currentName = null;
                } else if (trimmed.startsWith(KEY_GRAVITY_ICON)) {
                    // The previous icon is committed only when a new one starts or the section
                    // ends, and only if it got a name.
                    if (currentGravity != null && currentIcon != null && !TextUtils.isEmpty(currentIcon.name)) {
                        currentGravity.icons.add(currentIcon);
                    }
                    currentIcon = new GravityIcon();
                } else if (trimmed.startsWith(KEY_NAME)) {
                    if (currentIcon != null) {
                        currentIcon.name = trimmed.split(":")[1];
                    }
                } else if (trimmed.startsWith(KEY_DENSITY)) {
                    if (currentIcon != null) {
                        String densityStr = trimmed.split(":")[1];
                        currentIcon.density = Float.parseFloat(densityStr);
                    }
                } else if (trimmed.startsWith(KEY_SHAPE)) {
                    if (currentIcon != null) {
                        String shapeStr = trimmed.split(":")[1];
                        currentIcon.shape = "1".equals(shapeStr);
                    }
                } else if (trimmed.startsWith(KEY_ABOVE_BUTTONS)) {
                    if (currentGravity != null) {
                        String aboveStr = trimmed.split(":")[1];
                        currentGravity.aboveButtons = "1".equals(aboveStr);
                    }
                } else if (trimmed.startsWith(KEY_FULL_SCREEN)) {
                    if (currentGravity != null) {
                        String fullStr = trimmed.split(":")[1];
                        currentGravity.fullScreen = "1".equals(fullStr);
                    }
                } else if (trimmed.startsWith(KEY_END_GRAVITY)) {
                    if (currentGravity != null && currentIcon != null && !TextUtils.isEmpty(currentIcon.name)) {
                        currentGravity.icons.add(currentIcon);
                    }
                    // Publishing replaces any earlier Gravity section, so the last complete one in
                    // the stream wins.
                    gravityConfig = currentGravity;
                    currentGravity = null;
                    currentIcon = null;

                    // ================= LED =================
                } else if (trimmed.startsWith(KEY_LED_KEYBOARD)) {
                    currentLed = new LedConfig();
                } else if (trimmed.startsWith(KEY_PENETRATE_KEY_BG)) {
                    if (currentLed != null) {
                        String bgStr = trimmed.split(":")[1];
                        currentLed.penetrateBg = "1".equals(bgStr);
                    }
                } else if (trimmed.startsWith(KEY_PENETRATE_KEY_LABEL)) {
                    if (currentLed != null) {
                        String labelStr = trimmed.split(":")[1];
                        currentLed.penetrateLabel = "1".equals(labelStr);
                    }
                } else if (trimmed.startsWith(KEY_PENETRATE_KEY_HINT)) {
                    if (currentLed != null) {
                        String hintStr = trimmed.split(":")[1];
                        currentLed.penetrateHint = "1".equals(hintStr);
                    }
                } else if (trimmed.startsWith(KEY_PENETRATE_KEY_ICON)) {
                    if (currentLed != null) {
                        String iconStr = trimmed.split(":")[1];
                        currentLed.penetrateIcon = "1".equals(iconStr);
                    }
                } else if (trimmed.startsWith(KEY_END_LED)) {
                    // With no open LED section, this publishes null and clears any LED section
                    // published earlier.
                    ledConfig = currentLed;
                    currentLed = null;

                    // ================= Transparent =================
                } else if (trimmed.startsWith(KEY_TRANSPARENT_KEYBOARD)) {
                    currentTransparent = new TransparentConfig();
                } else if (trimmed.startsWith(KEY_TRANSPARENT_CAMERA)) {
                    if (currentTransparent != null) {
                        String cameraStr = trimmed.split(":")[1];
                        currentTransparent.cameraEnabled = "1".equals(cameraStr);
                    }
                } else if (trimmed.startsWith(KEY_END_TRANSPARENT)) {
                    // Like EndLed, this publishes whatever is open, including null.
                    transparentConfig = currentTransparent;
                    currentTransparent = null;

                    // ================= Parallax =================
                } else if (trimmed.startsWith(KEY_PARALLAX_KEYBOARD)) {
                    currentParallax = new ParallaxConfig();
                } else if (trimmed.startsWith(KEY_BACKGROUND_COLOR)) {
                    if (currentParallax != null) {
                        String colorStr = trimmed.split(":")[1];
                        currentParallax.backgroundColor = colorStr;
                    }
                } else if (trimmed.startsWith(KEY_LAYER)) {
                    if (currentParallax != null) {
                        // The previous layer is flushed when a new one starts; the last layer
                        // waits for EndParallax.
                        if (currentLayer != null) {
                            currentParallax.layers.add(currentLayer);
                        }
                        currentLayer = new LayerConfig();
                        currentLayer.image = trimmed.split(":")[1];
                    }
                } else if (trimmed.startsWith(KEY_INDEX)) {
                    if (currentLayer != null) {
                        String indexStr = trimmed.split(":")[1];
                        try { currentLayer.index = Integer.parseInt(indexStr); } catch (NumberFormatException ignored) {}
                    }
                } else if (trimmed.startsWith(KEY_POWER)) {
                    // Starts a coordinate pair. It does nothing until a y line completes it.
                    currentPower = new Position();
                } else if (trimmed.startsWith(KEY_X)) {
                    // Only an x or y line seen after a Power line and while a layer is open sets a
                    // coordinate.
                    if (currentLayer != null && currentPower != null) {
                        String xStr = trimmed.split(":")[1];
                        try { currentPower.x = Float.parseFloat(xStr); } catch (NumberFormatException ignored) {}
                    }
                } else if (trimmed.startsWith(KEY_Y)) {
                    // the y line closes a Power block: attach it to the mask or the layer
                    if (currentLayer != null && currentPower != null) {
                        String yStr = trimmed.split(":")[1];
                        try { currentPower.y = Float.parseFloat(yStr); } catch (NumberFormatException ignored) {}
                        // A Mask line read before this Power block makes the pair the mask's
                        // position; otherwise it becomes the layer's own position.
                        if (currentMask != null) {
                            currentMask.position = currentPower;
                            currentLayer.mask = currentMask;
                        } else {
                            currentLayer.position = currentPower;
                        }
                    }
                    // Cleared even when no layer was open, so every Mask line pairs with at most
                    // one following Power block.
                    currentMask = null;
                    currentPower = null;
                } else if (trimmed.startsWith(KEY_MASK)) {
                    // A Mask line is not checked against an open layer; it waits for the next y
                    // line to attach it.
                    currentMask = new MaskConfig();
                    String maskStr = trimmed.split(":")[1];
                    currentMask.image = maskStr;
                } else if (trimmed.startsWith(KEY_END_PARALLAX)) {
                    // Commits the last pending layer. Any Power block still missing its y line is
                    // discarded.
                    if (currentParallax != null && currentLayer != null) {
                        currentParallax.layers.add(currentLayer);
                    }
                    parallaxConfig = currentParallax;
                    currentParallax = null;
                    currentLayer = null;
                    currentPower = null;
                    currentMask = null;

                    // ================= Keyboard layout =================
                } else if (trimmed.startsWith(SECTION_KEYBOARD)) {
                    // "Keyboard" is checked before "Key", so board headers never reach the key
                    // branch. A header matching none of the three names keeps the previous target
                    // map.
                    if (trimmed.startsWith(KEY_KEYBOARD_MAIN)) {
                        targetMap = mainKeys;
                    } else if (trimmed.startsWith(KEY_KEYBOARD_SYMBOL)) {
                        targetMap = symbolKeys;
                    } else if (trimmed.startsWith(KEY_KEYBOARD_NUMBER)) {
                        targetMap = numberKeys;
                    }
                    // Row numbering restarts for each board, so the first Row line gives row 1.
                    rowIndex = 0;
                } else if (trimmed.startsWith(KEY_END_KEYBOARD)) {
                    if (targetMap != null && currentKey != null && keyName != null) {
                        targetMap.put(keyName, currentKey);
                        currentKey = null;
                    }
                } else if (trimmed.startsWith(KEY_ROW)) {
                    // a row outside a keyboard section ends parsing
                    if (targetMap == null) break;
                    rowIndex++;
                    colIndex = 0;
                } else if (trimmed.startsWith(KEY_KEY)) {
                    // KeyMarkDefault is tested before the else branch's KeyMark test; reversing
                    // them would parse KeyMarkDefault lines as an ordinary "mark" key.
                    if (trimmed.startsWith(KEY_KEY_DEFAULT)) {
                        currentKey = defaultKey = new KeyDefinition();
                        // A null name keeps these definitions out of the board maps even as their
                        // field lines are read.
                        keyName = null;
                    } else if (trimmed.startsWith(KEY_KEY_FUNC_DEFAULT)) {
                        currentKey = funcDefaultKey = new KeyDefinition();
                        keyName = null;
                    } else if (trimmed.startsWith(KEY_KEY_MARK_DEFAULT)) {
                        currentKey = markDefaultKey = new KeyDefinition();
                        keyName = null;
                    } else {
                        // Re-storing the pending key is harmless: each field line already put this
                        // same object under its name.
                        if (targetMap != null && currentKey != null && keyName != null) {
                            targetMap.put(keyName, currentKey);
                        }
                        // create new key definition
                        currentKey = new KeyDefinition();
                        // assign special keys
                        if (trimmed.startsWith(KEY_KEY_MARK)) {
                            keyName = "mark";
                        } else if (trimmed.startsWith(KEY_KEY_SHIFT)) {
                            keyName = x_2.u0(-1);
                        } else if (trimmed.startsWith(KEY_KEY_DELETE)) {
                            keyName = x_2.u0(-5);
                        } else if (trimmed.startsWith(KEY_KEY_ALPHA_SYMBOL)) {
                            keyName = x_2.u0(-3);
                        } else if (trimmed.startsWith(KEY_KEY_EMOJI)) {
                            keyName = x_2.u0(-11);
                        } else if (trimmed.startsWith(KEY_KEY_SPACE)) {
                            keyName = x_2.u0(32);
                        } else if (trimmed.startsWith(KEY_KEY_ENTER)) {
                            keyName = x_2.u0(10);
                        } else {
                            // Only plain Key lines advance the column. Named special keys do not,
                            // so a Key after a KeySpace still gets the next column; two plain Keys
                            // after the first Row give "1_1" and "1_2".
                            colIndex++;
                            keyName = String.valueOf(rowIndex) + "_" + String.valueOf(colIndex);
                        }
                    }
                } else {
                    // parse sub fields
                    String[] parts = CharSequenceUtils.trim(trimmed).split(":");
                    String field = parts[0];
                    // Field names match case-insensitively here, unlike the exact names
                    // `isKeyFieldEmpty` expects. A field line arriving before any Key line hits a
                    // null `currentKey` and fails the parse.
                    if (KEY_LABEL.equalsIgnoreCase(field)) {
                        currentKey.label = parts[1];
                    } else if (KEY_BACKGROUND.equalsIgnoreCase(field)) {
                        currentKey.background = parts[1];
                    } else if (KEY_ANIMATION.equalsIgnoreCase(field)) {
                        currentKey.animation = parts[1];
                        VALUE_NONE.equals(parts[1]);
                    } else if (KEY_POPUP_ANIMATION.equalsIgnoreCase(field)) {
                        currentKey.popupAnimation = parts[1];
                        VALUE_NONE.equals(parts[1]);
                    } else if (KEY_CLICK_ANIMATION.equalsIgnoreCase(field)) {
                        currentKey.clickAnimation = parts[1];
                        VALUE_NONE.equals(parts[1]);
                    } else if (KEY_SOUND.equalsIgnoreCase(field)) {
                        currentKey.sound = parts[1];
                        if (!VALUE_NONE.equals(parts[1])) {
                            hasKeySound = true;
                        }
                    }
                    // Storing after every field registers a key as soon as it has one field;
                    // repeated puts reuse the same name and object.
                    if (targetMap != null && currentKey != null && keyName != null) {
                        targetMap.put(keyName, currentKey);
                    }
                }
            }

            // Any exception, including a bad number or a missing colon, leaves `loaded` false.
            // Fields already filled keep their partial values.
            loaded = true;
        } catch (Exception e) {
            loaded = false;
        } finally {
            FileUtils.closeQuietly(reader);
        }
    }

    /** 返回用于按键渲染的 HashMap（主键盘/符号）。 */
    public final Map<String, KeyDefinition> selectKeyMap(KeyboardLayout.KeyInfo keyInfo) {
        Map<String, KeyDefinition> map;
        if (keyInfo.pageIndex == 0) {
            // Page 0 uses symbol definitions when any were parsed, otherwise main ones.
            map = symbolKeys.isEmpty() ? mainKeys : symbolKeys;
        } else {
            map = mainKeys;
        }
        return map;
    }

    /** 按当前键盘类型选择最接近的 HashMap。 */
    public final Map<String, KeyDefinition> selectKeyMapFor(EmojiItem keyInfo) {
        Map<String, KeyDefinition> map;
        // Checks run in order, so a row-index-0 key uses symbols even on a number board.
        if (keyInfo == null) return mainKeys;
        if (keyInfo.getRowIndex() == 0) {
            map = symbolKeys.isEmpty() ? mainKeys : symbolKeys;
        } else if (Theme2.isNumberBoard(keyInfo.xmlId)) {
            map = numberKeys.isEmpty() ? mainKeys : numberKeys;
        } else {
            // Only these two symbol layouts reach the symbol map here. Every other non-number
            // board uses the main map.
            boolean isSymbol = keyInfo.xmlId == R.xml.kbd_symbols
                    || keyInfo.xmlId == R.xml.kbd_symbols_shift;
            if (isSymbol) {
                map = symbolKeys.isEmpty() ? mainKeys : symbolKeys;
            } else {
                map = mainKeys;
            }
        }
        return map;
    }

    /**
     * 在目标 HashMap 中查找对应 key，找不到再回退到默认/分组 key。
     */
    public final KeyDefinition findKeyDef(Map<String, KeyDefinition> targetMap, String key,
            String fieldName) {
        KeyDefinition keyDef;
        // "default" skips the map and the field check. It returns `defaultKey` as is, which may be
        // null.
        if ("default".equals(key)) {
            keyDef = defaultKey;
        } else {
            keyDef = targetMap.get(key);
            // Only the symbolKeys field itself, compared by identity, gets a second try in
            // mainKeys; the number map does not fall back this way.
            if (keyDef == null && targetMap == symbolKeys) {
                keyDef = mainKeys.get(key);
            }
            // A definition that exists but lacks the requested field is treated like a missing
            // one.
            if (keyDef == null || isKeyFieldEmpty(keyDef, fieldName)) {
                if ("mark".equals(key)) {
                    keyDef = markDefaultKey;
                } else if (!Character.isDigit(key.charAt(0))) {
                    keyDef = funcDefaultKey;
                }

                // The result can still be `defaultKey` with the field null, or null when no
                // KeyDefault line was parsed.
                if (keyDef == null || isKeyFieldEmpty(keyDef, fieldName)) {
                    keyDef = defaultKey;
                }
            }
        }
        return keyDef;
    }

    public final boolean isKeyFieldEmpty(KeyDefinition keyDef, String fieldName) {
        // Names are matched exactly and must not be null, since a switch on a null String throws.
        // An unknown name reports empty, which pushes `findKeyDef` to its defaults.
        switch (fieldName) {
            case KEY_ANIMATION:
                return keyDef.animation == null;
            case KEY_LABEL:
                return keyDef.label == null;
            case KEY_POPUP_ANIMATION:
                return keyDef.popupAnimation == null;
            case KEY_SOUND:
                return keyDef.sound == null;
            case KEY_BACKGROUND:
                return keyDef.background == null;
            case KEY_CLICK_ANIMATION:
                return keyDef.clickAnimation == null;
            default:
                return true;
        }
    }

    public final boolean isLedEnabled() {
        // True only when an LED section was published and at least one of its four flags was set
        // by a value of "1".
        if (ledConfig == null) return false;
        return ledConfig.penetrateBg || ledConfig.penetrateLabel
                || ledConfig.penetrateHint || ledConfig.penetrateIcon;
    }

    public final boolean isParallaxValid() {
        if (parallaxConfig == null) return false;
        if (parallaxConfig.layers.size() == 0) return false;
        // Layer indexes must run 1, 2, 3 in list order. Layers 1 and 3 fail at the second, and a
        // layer with no parsable Index keeps 0 and fails the first check.
        int idx = 0;
        for (LayerConfig layer : parallaxConfig.layers) {
            Position pos = layer.position;
            if (pos == null || !pos.isInRange()) return false;
            idx++;
            if (layer.index != idx) return false;
            if (TextUtils.isEmpty(layer.image)) return false;
            // A mask is optional, but one that is present needs both an in-range position and a
            // non-empty image.
            if (layer.mask != null) {
                Position maskPos = layer.mask.position;
                if (maskPos == null || !maskPos.isInRange()) return false;
                if (TextUtils.isEmpty(layer.mask.image)) return false;
            }
        }
        return true;
    }

}
