package language;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * How the sentence model judges the words before the cursor for a language: whether it may, the
 * dictionaries that tell a word is known or how frequent it is, and the judge's weights
 * (frequency, model vocabulary and presence of up to five trailing words).
 */
public final class LanguageConfig {
    // a word in one of these is a known word
    public static final Set<String> PRESENCE_DICTIONARIES = new HashSet<>(Arrays.asList("user", "contacts", "history"));
    // the dictionaries a word's frequency is read from
    public static final Set<String> FREQUENCY_DICTIONARIES = new HashSet<>(Arrays.asList("main"));
    public static final double[] WEIGHTS = {
            1.0d, 0.8d, 0.6d, 0.4d, 0.2d,
            0.9d, 0.7d, 0.5d, 0.3d, 0.1d,
            -0.3d, -0.25d, -0.2d, -0.15d, -0.1d
    };
    public static final Set<String> SKIPPED_WORDS = new HashSet<>(Arrays.asList("i", "im", "u", "ur", "ok", "lol"));
    public static final Set<String> STOP_WORDS = new HashSet<>(Arrays.asList(
            "a", "an", "and", "are", "as", "at", "be", "but", "by", "for", "if", "in", "is", "it", "me", "my",
            "no", "not", "of", "on", "or", "so", "the", "to", "we", "you"));

    public final String language;
    // the language has a sentence model
    public final boolean nativeSupported;
    public final boolean judgeEnabled;
    public final Thresholds thresholds = new Thresholds();

    public LanguageConfig(Locale locale) {
        this.language = locale == null ? "" : locale.getLanguage();
        this.nativeSupported = "en".equals(language);
        this.judgeEnabled = nativeSupported;
    }

    /** Below minFrequency a word counts as unknown; unknownWordPenalty lowers the unknown words allowed. */
    public static final class Thresholds {
        public int minFrequency = 10;
        public int unknownWordPenalty = 1;
    }
}
