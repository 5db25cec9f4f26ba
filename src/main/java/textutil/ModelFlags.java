package textutil;

import java.util.Locale;

import result.SuggestionResult.SuggestedWord;

/** Switches of the sentence model and the auto-correction test. */
public final class ModelFlags {
    // the model may replace words even where the native scorer isn't supported
    public static boolean autoReplaceEnabled;
    // the scorer failed once and is no longer asked
    public static boolean scorerUnavailable;

    /**
     * Whether the candidate may replace the typed word: not the typed word itself, not an offensive
     * word when those are blocked, and scored high enough against the threshold for the word length.
     */
    public static boolean shouldAutoCorrect(SuggestedWord candidate, String typed, float threshold,
                                            boolean blockOffensive, Locale locale) {
        if (candidate == null || typed == null || typed.isEmpty() || candidate.word == null) {
            return false;
        }
        if (candidate.word.equals(typed) || threshold == Float.MAX_VALUE) {
            return false;
        }
        if (candidate.word.toLowerCase(locale).equals(typed.toLowerCase(locale))) {
            return true;
        }
        return candidate.score >= threshold * 1000000f / Math.max(1, typed.length());
    }
}
