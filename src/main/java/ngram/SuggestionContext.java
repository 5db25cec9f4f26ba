package ngram;

/** The typed word a dictionary completes, with its touch points and whether it was a gesture. */
public final class SuggestionContext {
    public final InputPointers pointers;
    public final boolean isBatchMode;
    public final String typedWord;

    public SuggestionContext(InputPointers pointers, boolean isBatchMode, String typedWord) {
        this.pointers = pointers;
        this.isBatchMode = isBatchMode;
        this.typedWord = typedWord;
    }
}
