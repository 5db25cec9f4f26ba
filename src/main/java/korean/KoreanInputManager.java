package korean;

import android.view.inputmethod.InputConnection;

import java.util.Arrays;

/**
 * Hangul composition state for the Korean keyboard (two-set layout): the jamo typed for the syllable
 * being composed, the composing text, and the tables that turn jamo into a syllable
 * (U+AC00 + (initial * 21 + medial) * 28 + final). Jamo are counted from U+3131: consonants 0-29,
 * vowels 30-50. The input handler moves between the composition states.
 */
public final class KoreanInputManager {
    static final KoreanInputManager instance = new KoreanInputManager();

    // consonant jamo -> initial (choseong) index
    public static final char[] initialTable = {
            0, 1, 0, 2, 0, 0, 3, 4, 5, 0, 0, 0, 0, 0, 0, 0, 6, 7, 8, 0, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
    // consonant jamo + 1 -> final (jongseong) index; 0: no final
    public static final char[] finalTable = {
            0, 1, 2, 3, 4, 5, 6, 7, 0, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 0, 18, 19, 20, 21, 22, 0, 23, 24, 25, 26, 27};
    // a-z then A-Z on the two-set layout -> jamo
    public static final int[] latinJamoMap = {
            16, 47, 25, 22, 6, 8, 29, 38, 32, 34, 30, 50, 48, 43, 31, 35, 17, 0, 3, 20, 36, 28, 23, 27, 42, 26,
            16, 47, 25, 22, 7, 8, 29, 38, 32, 34, 30, 50, 48, 43, 33, 37, 18, 1, 3, 21, 36, 28, 24, 27, 42, 26};
    // the syllable's jamo as typed: [0] initial, [1] second initial, [2] vowel, [3] second vowel, [4] final, [5] second final
    public static final int[] currentJamo = new int[6];
    // the syllable's parts: [0] initial, [1] vowel, [2] final
    public static final int[] currentIndex = new int[3];

    // pairs of jamo that make one: first, second, compound
    static final int[][] CONSONANT_PAIRS = {
            {0, 20, 2}, {3, 23, 4}, {3, 29, 5}, {8, 0, 9}, {8, 16, 10}, {8, 17, 11}, {8, 20, 12},
            {8, 27, 13}, {8, 28, 14}, {8, 29, 15}, {17, 20, 19}};
    static final int[][] VOWEL_PAIRS = {
            {38, 30, 39}, {38, 31, 40}, {38, 50, 41}, {43, 34, 44}, {43, 35, 45}, {43, 50, 46}, {48, 50, 49}};

    // the composition state the input handler is in (0: nothing composed)
    public int state;
    // the composing text
    public final StringBuilder buffer = new StringBuilder();

    public static KoreanInputManager getInstance() {
        return instance;
    }

    /** The jamo that slot's jamo and jamoIndex make together (slot 2: vowels, else consonants); 0 when they make none. */
    public int findCompound(int slot, int jamoIndex) {
        int first = currentJamo[slot];
        for (int[] pair : slot == 2 ? VOWEL_PAIRS : CONSONANT_PAIRS) {
            if (pair[0] == first && pair[1] == jamoIndex) {
                return pair[2];
            }
        }
        return 0;
    }

    /**
     * Puts code into the editor: mode 1 starts composing it, 3 replaces what is composed, 2 commits what is
     * composed and starts composing code, 0 deletes (the composed syllable, else the character before the cursor).
     */
    public void emit(int code, int mode, InputConnection connection) {
        if (connection == null) {
            return;
        }
        switch (mode) {
            case 0:
                if (buffer.length() > 0) {
                    buffer.setLength(0);
                    connection.setComposingText("", 1);
                    resetState();
                } else {
                    connection.deleteSurroundingText(1, 0);
                }
                return;
            case 2:
                connection.finishComposingText();
                buffer.setLength(0);
                break;
            default:
                buffer.setLength(0);
                break;
        }
        buffer.appendCodePoint(code);
        connection.setComposingText(buffer, 1);
    }

    // the composed syllable stays as typed
    public void flushBuffer(InputConnection connection) {
        if (connection != null) {
            connection.finishComposingText();
        }
        buffer.setLength(0);
    }

    public void commitSimple(int code, InputConnection connection) {
        if (connection != null) {
            connection.commitText(new String(Character.toChars(code)), 1);
        }
    }

    public void resetState() {
        state = 0;
        Arrays.fill(currentJamo, 0);
        Arrays.fill(currentIndex, 0);
    }

    // a new editor: nothing is composed
    public void onStart() {
        reset();
    }

    public void onStop() {
        reset();
    }

    // the cursor left the composed syllable: it stays as typed
    public void onUpdateSelection(int selStart, int selEnd, int candidatesEnd, InputConnection connection) {
        if (buffer.length() > 0 && (selStart != selEnd || selEnd != candidatesEnd)) {
            flushBuffer(connection);
            resetState();
        }
    }

    // the language changed: nothing is composed
    public void reset() {
        resetState();
        buffer.setLength(0);
    }
}
