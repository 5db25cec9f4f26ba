package app.input;

import android.text.TextUtils;


import composing.ComposingSnapshot;
import ngram.InputPointers;
import sticker.EmojiItem;
import sticker.KeyRenderArgs;

/**
 * The word being composed (the word composer): its code points and touch points, the cursor inside
 * it, the caps mode when it started and the auto-correction chosen for it.
 */
public final class InputState {
    public static final int MAX_WORD_LENGTH = 48;

    public final StringBuilder typedWord = new StringBuilder(MAX_WORD_LENGTH);
    public final StringBuilder composingBuffer = typedWord;
    public int[] codePoints = new int[MAX_WORD_LENGTH];
    public int codePointCount;
    // cursor position inside the word, in code points
    public int cursorPosition;
    // caps mode when the word started: 0 off, 1 shifted, 3 shift locked, 5 auto shifted, 7 auto locked
    public int keyboardMode;
    public int capsCount;
    public int digitCount;
    public boolean isFirstCharCapitalized;
    // the candidate that replaces the word on the next separator
    public String candidateString;
    public final InputPointers pointers = new InputPointers();
    public ComposingSnapshot snapshot = new ComposingSnapshot();
    public boolean snapshotValid;
    // the word came from a gesture and goes as a whole
    public boolean hasCorrection;
    public boolean isBatchMode;
    public String previousBatchWord;
    public String lastWord;
    public int trailingCharCount;
    public boolean autoCorrectDisabled;
    public boolean resumed;
    public boolean locked;

    public InputState() {
    }

    public InputState(InputState other) {
        typedWord.append(other.typedWord);
        codePoints = other.codePoints.clone();
        codePointCount = other.codePointCount;
        cursorPosition = other.cursorPosition;
        keyboardMode = other.keyboardMode;
        capsCount = other.capsCount;
        digitCount = other.digitCount;
        isFirstCharCapitalized = other.isFirstCharCapitalized;
        candidateString = other.candidateString;
        isBatchMode = other.isBatchMode;
        hasCorrection = other.hasCorrection;
        resumed = other.resumed;
    }

    public boolean isComposing() {
        return codePointCount > 0;
    }

    public boolean isComposingWord() {
        return codePointCount > 0;
    }

    // the cursor is before the end of the word: typing there starts over
    public boolean isPending() {
        return codePointCount > 0 && cursorPosition != codePointCount;
    }

    public boolean isCommitted() {
        return isPending();
    }

    public String getCurrentWord() {
        return typedWord.toString();
    }

    public String currentWord() {
        return typedWord.toString();
    }

    public String getTypedWord() {
        return typedWord.toString();
    }

    public String getCommittedText() {
        return typedWord.toString();
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isAllUpperCase() {
        return codePointCount > 1 ? capsCount == codePointCount : keyboardMode == 3 || keyboardMode == 7;
    }

    // more than one capital typed by hand
    public boolean isManualCaps() {
        return capsCount > 1;
    }

    public void appendCodePoint(int codePoint, int x, int y) {
        if (codePointCount >= codePoints.length) {
            codePoints = java.util.Arrays.copyOf(codePoints, codePoints.length * 2);
        }
        codePoints[codePointCount] = codePoint;
        typedWord.appendCodePoint(codePoint);
        if (codePointCount < MAX_WORD_LENGTH) {
            pointers.addPointer(x, y, 0, 0);
        }
        if (Character.isUpperCase(codePoint)) {
            if (codePointCount == 0) {
                isFirstCharCapitalized = true;
            }
            capsCount++;
        }
        if (Character.isDigit(codePoint)) {
            digitCount++;
        }
        codePointCount++;
        cursorPosition = codePointCount;
        candidateString = null;
        snapshotValid = false;
    }

    public void deleteLast() {
        if (codePointCount == 0) {
            return;
        }
        int codePoint = codePoints[--codePointCount];
        typedWord.setLength(typedWord.length() - Character.charCount(codePoint));
        if (Character.isUpperCase(codePoint)) {
            capsCount--;
        }
        if (Character.isDigit(codePoint)) {
            digitCount--;
        }
        if (codePointCount == 0) {
            isFirstCharCapitalized = false;
            pointers.reset();
        }
        cursorPosition = codePointCount;
        candidateString = null;
    }

    public void deleteLastChar() {
        deleteLast();
    }

    public void clearComposing() {
        typedWord.setLength(0);
        codePointCount = 0;
        cursorPosition = 0;
        capsCount = 0;
        digitCount = 0;
        isFirstCharCapitalized = false;
        candidateString = null;
        hasCorrection = false;
        isBatchMode = false;
        resumed = false;
        pointers.reset();
    }

    public void reset() {
        clearComposing();
        snapshotValid = false;
        trailingCharCount = 0;
    }

    // the word is typed again key by key, with the key positions of the keyboard shown
    public void setComposingText(CharSequence word, KeyRenderArgs keyboard) {
        reset();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        for (int i = 0; i < word.length(); i = word.toString().offsetByCodePoints(i, 1)) {
            int codePoint = Character.codePointAt(word, i);
            int x = -1;
            int y = -1;
            EmojiItem key = keyboard == null ? null : keyboard.getKey(Character.toLowerCase(codePoint));
            if (key != null) {
                x = key.x + key.width / 2;
                y = key.y + key.height / 2;
            }
            appendCodePoint(codePoint, x, y);
        }
    }

    // a word around the cursor taken back into composition (its suggestions come from the editor)
    public void restore(CharSequence word, KeyRenderArgs keyboard) {
        setComposingText(word, keyboard);
        resumed = true;
    }

    public void setCurrentWord(String word) {
        typedWord.setLength(0);
        if (word != null) {
            typedWord.append(word);
        }
    }

    // the word is committed (typed as is or replaced): what is needed to undo it
    public ComposingState buildSuggestions(int type, String committedWord, String separator, String previousWord) {
        ComposingState state = new ComposingState(snapshot, getTypedWord(), committedWord, separator, previousWord, keyboardMode);
        reset();
        return state;
    }
}
