package text;

/** A word in the text around the cursor: its bounds and the cursor inside {@link #fullText}. */
public final class WordRange {
    public final CharSequence fullText;
    public final int start;
    public final int end;
    public final int cursor;
    public final CharSequence word;

    public WordRange(CharSequence fullText, int start, int end, int cursor) {
        this.fullText = fullText;
        this.start = start;
        this.end = end;
        this.cursor = cursor;
        this.word = fullText.subSequence(start, end);
    }
}
