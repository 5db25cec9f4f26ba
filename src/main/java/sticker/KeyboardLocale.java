package sticker;

import android.view.inputmethod.EditorInfo;

import java.util.Locale;

import app.obvobex.LocaleLayout;

/** Which keyboard: the board of the layout set (alphabet, symbols, phone...), its subtype and the editor it types into. */
public final class KeyboardLocale {
    public static final int ELEMENT_ALPHABET = 0;
    public static final int ELEMENT_SYMBOLS = 5;
    public static final int ELEMENT_SYMBOLS_SHIFTED = 6;
    public static final int ELEMENT_PHONE = 7;
    public static final int ELEMENT_PHONE_SYMBOLS = 8;
    public static final int ELEMENT_NUMBER = 9;

    public final int elementId;
    public final LocaleLayout layout;
    public final Locale subtypeLocale;
    public final EditorInfo editorInfo;
    // the optional keys the keyboard shows
    public boolean languageSwitchKey;
    public boolean emojiKey;

    public KeyboardLocale(int elementId, LocaleLayout layout, EditorInfo editorInfo) {
        this.elementId = elementId;
        this.layout = layout;
        this.subtypeLocale = layout.toLocale();
        this.editorInfo = editorInfo;
    }

    public boolean isAlphabet() {
        return elementId < ELEMENT_SYMBOLS;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyboardLocale)) {
            return false;
        }
        KeyboardLocale other = (KeyboardLocale) o;
        return elementId == other.elementId && layout.locale.equals(other.layout.locale)
                && layout.getKeyboardLayoutName().equals(other.layout.getKeyboardLayoutName())
                && languageSwitchKey == other.languageSwitchKey && emojiKey == other.emojiKey;
    }

    @Override
    public int hashCode() {
        return (elementId * 31 + layout.locale.hashCode()) * 31 + layout.getKeyboardLayoutName().hashCode();
    }

    @Override
    public String toString() {
        return subtypeLocale + ":" + layout.getKeyboardLayoutName() + ":" + elementId;
    }
}
