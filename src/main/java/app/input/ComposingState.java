package app.input;

import android.text.TextUtils;

import composing.ComposingSnapshot;
import composing.TextBuffer;

public final class ComposingState {

    public static final ComposingState EMPTY = new ComposingState(null, "", "", "", null, 0);
    public final String current;
    public final String language;
    public boolean active;
    public final String original;
    public final String source;
    public final int mode;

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
    }

    public final boolean isChanged() {
        return active && !TextUtils.isEmpty(current) && !TextUtils.equals(original, current);
    }
}
