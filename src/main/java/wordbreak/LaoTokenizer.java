package wordbreak;

import java.util.List;
import java.util.Locale;

/** Splits Lao text (written without spaces) into words. */
public final class LaoTokenizer {
    private static final Locale LOCALE = new Locale("lo");

    public static List<String> tokenize(String text) {
        return WordBreaker.split(text, LOCALE);
    }
}
