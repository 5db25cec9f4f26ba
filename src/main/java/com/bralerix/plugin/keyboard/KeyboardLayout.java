package com.bralerix.plugin.keyboard;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The layout of a keyboard as the theme draws it: its keys. */
public final class KeyboardLayout {

    /** The rows of the preview keyboard; the codes of its function keys are the keyboard's own. */
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};

    public final int width;
    public final int height;
    public final List<KeyInfo> keys = new ArrayList<>();

    /** Lays out a QWERTY keyboard of 4 rows (letters, shift/delete, symbols/comma/space/period/enter) in width × height. */
    public KeyboardLayout(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        int rowHeight = height / 4;
        float unit = width / 10f;
        for (int row = 0; row < ROWS.length; row++) {
            String letters = ROWS[row];
            float x = (width - unit * letters.length()) / 2f;
            if (row == 2) {
                add(-1, null, row + 1, 0, 0, row * rowHeight, (int) x, rowHeight);
            }
            for (int i = 0; i < letters.length(); i++) {
                char c = letters.charAt(i);
                add(c, String.valueOf(c), row + 1, i + 1, (int) (x + unit * i), row * rowHeight, (int) unit, rowHeight).columnCount = letters.length();
            }
            if (row == 2) {
                int right = (int) (x + unit * letters.length());
                add(-5, null, row + 1, 0, right, row * rowHeight, width - right, rowHeight);
            }
        }
        int y = 3 * rowHeight;
        int side = (int) (unit * 1.5f);
        add(-3, "?123", 4, 0, 0, y, side, rowHeight);
        add(',', ",", 4, 0, side, y, (int) unit, rowHeight);
        add(32, null, 4, 0, side + (int) unit, y, width - 2 * side - 2 * (int) unit, rowHeight);
        add('.', ".", 4, 0, width - side - (int) unit, y, (int) unit, rowHeight);
        add(10, null, 4, 0, width - side, y, side, rowHeight);
    }

    private KeyInfo add(int code, String label, int pageIndex, int rowIndex, int x, int y, int width, int height) {
        KeyInfo key = new KeyInfo();
        key.code = code;
        key.label = label;
        key.pageIndex = pageIndex;
        key.rowIndex = rowIndex;
        key.x = x;
        key.y = y;
        key.width = width;
        key.height = height;
        keys.add(key);
        return key;
    }

    /**
     * A key as the theme draws it: what it types ({@link #code}), its label, whether it is pressed,
     * and where it sits: its row ({@link #pageIndex}, from 1; -1 a pop-up, 0 the symbols) and its index
     * in the row (from 1; 0 a function key); its bounds in the keyboard.
     */
    public static class KeyInfo {
        public int code;
        public String label;
        public boolean pressed;
        public int pageIndex;
        public int rowIndex;
        /** The number of keys in the key's row. */
        public int columnCount;
        public int x;
        public int y;
        public int width;
        public int height;

        public String getLabel() {
            return label;
        }
    }
}
