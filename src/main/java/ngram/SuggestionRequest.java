package ngram;

/** What a dictionary look-up is asked with: whether offensive words are left out, the typed codes. */
public final class SuggestionRequest {
    public final boolean blockOffensive;
    public final int[] inputCodes;

    public SuggestionRequest(boolean blockOffensive, int[] inputCodes) {
        this.blockOffensive = blockOffensive;
        this.inputCodes = inputCodes;
    }
}
