package sticker;

import com.android.inputmethod.keyboard.ProximityInfo;

import java.util.ArrayList;
import java.util.List;

import keyboard.SearchBar;

/** A keyboard laid out: its keys with their places, its size and row height, and the icons its keys draw. */
public final class KeyRenderArgs {
    public final KeyboardLocale id;
    public final List<EmojiItem> keys = new ArrayList<>();
    public final int width;
    public final int height;
    // the height of a row, gap included
    public final int baseHeight;
    public final int verticalGap;
    public final int horizontalGap;
    public final SearchBar iconsSet = new SearchBar();
    public final ProximityInfo proximityInfo;
    // a key of this keyboard is held down (cleared by the key repeat handler)
    public boolean holdActive;

    public KeyRenderArgs(KeyboardLocale id, int width, int height, int baseHeight, int verticalGap, int horizontalGap) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.baseHeight = baseHeight;
        this.verticalGap = verticalGap;
        this.horizontalGap = horizontalGap;
        this.proximityInfo = new ProximityInfo(width, height);
    }

    // the first key of that code; null when the keyboard has none
    public EmojiItem getKey(int code) {
        for (EmojiItem key : keys) {
            if (key.code == code) {
                return key;
            }
        }
        return null;
    }

    // the key under x, y; null outside the keys
    public EmojiItem getKeyAt(int x, int y) {
        for (EmojiItem key : keys) {
            if (x >= key.x && x < key.x + key.width + horizontalGap && y >= key.y && y < key.y + key.height + verticalGap) {
                return key;
            }
        }
        return null;
    }
}
