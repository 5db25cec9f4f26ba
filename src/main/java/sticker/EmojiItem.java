package sticker;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import keyboard.KeyboardTheme;
import keyboard.SearchBar;

/**
 * A key of a keyboard layout: what it types (code, output text), what it shows (label, hint, icon),
 * where it is (x, y, size, row and column), its label flags and its more keys, and its press state.
 */
public class EmojiItem {
    // code of a key that types its output text
    public static final int CODE_OUTPUT_TEXT = -4;

    public static final int[] STATE_NORMAL = {};
    public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};

    // label flags
    public static final int FLAG_ALIGN_LEFT = 0x01;
    public static final int FLAG_ALIGN_RIGHT = 0x02;
    public static final int FLAG_FONT_NORMAL = 0x10;
    public static final int FLAG_FONT_MONO_SPACE = 0x20;
    public static final int FLAG_HAS_SHIFTED_LETTER_HINT = 0x400;
    public static final int FLAG_HAS_HINT_LABEL = 0x800;
    public static final int FLAG_WITH_ICON_LEFT = 0x1000;
    public static final int FLAG_WITH_ICON_RIGHT = 0x2000;
    public static final int FLAG_AUTO_X_SCALE = 0x4000;
    public static final int FLAG_SHIFTED_LETTER_ACTIVATED = 0x10000;

    public final int code;
    public String label;
    // the small hint drawn in a corner (the long-press symbol)
    public String hintLabel;
    public final String outputText;
    public final int iconId;
    public final int flags;
    public final int x;
    public final int y;
    public int width;
    public final int height;
    // the keyboard layout (xml resource) the key belongs to
    public final int xmlId;
    public final RowInfo rowInfo;
    public int column;
    public EmojiItem[] moreKeys;
    public OptionalAttributes optionalAttributes;
    // drawable state of a dimmed key; null when it is drawn normally
    public int[] dimmedState;
    public boolean pressed;
    public boolean enabled = true;
    public boolean active;
    public boolean showLabel = true;
    public boolean autoScaleLabel;

    public EmojiItem(String hintLabel, String label, int iconId, int code, String outputText, int flags,
                     int x, int y, int width, int height, int xmlId, RowInfo rowInfo) {
        this.hintLabel = hintLabel;
        this.label = label;
        this.iconId = iconId;
        this.code = code;
        this.outputText = outputText;
        this.flags = flags;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.xmlId = xmlId;
        this.rowInfo = rowInfo;
        this.autoScaleLabel = (flags & FLAG_AUTO_X_SCALE) != 0;
    }

    public String getOutputText() {
        return outputText;
    }

    // the text the key types
    public String getKeyText() {
        return outputText != null ? outputText : label;
    }

    public int getRowIndex() {
        return rowInfo != null ? rowInfo.rowIndex : -1;
    }

    public int getDrawX() {
        return x;
    }

    public int getDrawWidth() {
        return width;
    }

    public boolean hasSymbol() {
        return !TextUtils.isEmpty(hintLabel);
    }

    // modifier and action keys (negative codes) and space
    public boolean isFunctionalKey() {
        return code < 0 && code != CODE_OUTPUT_TEXT;
    }

    public boolean noKeyPreview() {
        return isFunctionalKey() || code == ' ';
    }

    // a text key previews at preview size, a longer output text at label size
    public boolean usesPreviewTextSize() {
        return !(label != null && label.length() > 1 && code == CODE_OUTPUT_TEXT);
    }

    public boolean isAlignLeft() {
        return (flags & FLAG_ALIGN_LEFT) != 0;
    }

    public boolean isAlignRight() {
        return (flags & FLAG_ALIGN_RIGHT) != 0;
    }

    public boolean hasIconLeft() {
        return (flags & FLAG_WITH_ICON_LEFT) != 0;
    }

    public boolean hasIconRight() {
        return (flags & FLAG_WITH_ICON_RIGHT) != 0;
    }

    public boolean hasHintLabelAtLeft() {
        return (flags & FLAG_HAS_HINT_LABEL) != 0;
    }

    public boolean hasShiftedLetterHint() {
        return (flags & FLAG_HAS_SHIFTED_LETTER_HINT) != 0;
    }

    public boolean isShiftedLetterActivated() {
        return (flags & FLAG_SHIFTED_LETTER_ACTIVATED) != 0;
    }

    public int[] getCurrentDrawableState() {
        return pressed ? STATE_PRESSED : STATE_NORMAL;
    }

    public float getLabelSize(KeyboardTheme theme) {
        return label != null && label.length() == 1 ? theme.letterSize : theme.labelSize;
    }

    public int getLabelColor(KeyboardTheme theme) {
        return isFunctionalKey() ? theme.functionalTextColor : theme.textColor;
    }

    public Typeface getLabelTypeface(KeyboardTheme theme) {
        if ((flags & FLAG_FONT_NORMAL) != 0) {
            return Typeface.DEFAULT;
        }
        if ((flags & FLAG_FONT_MONO_SPACE) != 0) {
            return Typeface.MONOSPACE;
        }
        return theme != null && theme.typeface != null ? theme.typeface : Typeface.DEFAULT;
    }

    // the preview's typeface: the label's, bold for a letter
    public Typeface selectPreviewTypeface(KeyboardTheme theme) {
        Typeface typeface = getLabelTypeface(theme);
        return label != null && label.length() == 1 ? Typeface.create(typeface, Typeface.BOLD) : typeface;
    }

    // the key's icon from the icon set at alpha; null for a key without icon
    public Drawable getIcon(SearchBar iconsSet, int alpha, KeyboardTheme theme) {
        Drawable icon = iconsSet == null || iconId == 0 ? null : iconsSet.getIconDrawable(iconId);
        if (icon != null) {
            icon.setAlpha(alpha);
        }
        return icon;
    }

    /** A key made to fill a row (a spacer or an extra key of a generated row). */
    public static class SubItem extends EmojiItem {
        public SubItem(int x, int y, int width, int height, int xmlId, RowInfo rowInfo) {
            super(null, null, 0, 0, null, 0, x, y, width, height, xmlId, rowInfo);
        }
    }

    /** The row a key sits in: its index and how many keys it holds. */
    public static final class RowInfo {
        public final int rowIndex;
        public final int columnCount;

        public RowInfo(int rowIndex, int columnCount) {
            this.rowIndex = rowIndex;
            this.columnCount = columnCount;
        }
    }

    /** What a few keys draw differently: the icon of their preview. */
    public static final class OptionalAttributes {
        public final int previewIconId;

        public OptionalAttributes(int previewIconId) {
            this.previewIconId = previewIconId;
        }
    }
}
