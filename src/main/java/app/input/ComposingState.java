/*
 * Holds one word replacement: the typed word, the word that replaced it and the separator, each
 * kept under two names, plus the source text and mode. Only active can change; isChanged and
 * canRevert report a replacement only while it is set.
 */
package app.input;

import android.text.TextUtils;

import composing.ComposingSnapshot;
import composing.TextBuffer;

public final class ComposingState {

    /**
     * With an empty current word isChanged is always false, so this instance never offers a
     * revert.
     */
    public static final ComposingState EMPTY = new ComposingState(null, "", "", "", null, 0);
    public final String current;
    public final String language;
    public boolean active;
    public final String original;
    public final String source;
    public final int mode;
    // what was typed, what went in its place, the separator after it, and the typed input before correction
    public final String typedWord;
    public final String committedWord;
    public final String separator;
    public final String rawInput;

    /**
     * word fills original, typedWord and rawInput; prefix fills current and committedWord;
     * currentWord fills language and separator, where null becomes an empty separator.
     */
    public ComposingState(
            ComposingSnapshot storedState, String word,
            String prefix, String currentWord,
            String source, int mode) {
        TextBuffer originalBuffer = new TextBuffer(48);
        TextBuffer currentBuffer = new TextBuffer(48);
        TextBuffer languageBuffer = new TextBuffer(48);
        TextBuffer sourceBuffer = new TextBuffer(48);

        if (storedState != null) {
            originalBuffer.append(storedState.originalText);
            currentBuffer.append(storedState.currentText);
            languageBuffer.append(storedState.languageText);
            sourceBuffer.append(storedState.sourceText);
        }

        this.original = word;
        this.current = prefix;
        this.language = currentWord;
        this.active = true;
        this.source = source;
        this.mode = mode;
        this.typedWord = word;
        this.committedWord = prefix;
        this.separator = currentWord == null ? "" : currentWord;
        this.rawInput = word;
    }

    // the committed word replaced the typed one and can still be undone by the delete key
    public final boolean canRevert() {
        return isChanged();
    }

    /**
     * For example original "teh" and current "the" give true; equal words, an empty current or a
     * cleared active flag give false.
     */
    public final boolean isChanged() {
        return active && !TextUtils.isEmpty(current) && !TextUtils.equals(original, current);
    }
}
