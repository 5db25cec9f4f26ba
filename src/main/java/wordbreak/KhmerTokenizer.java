package wordbreak;

import java.util.List;
import java.util.Locale;

/** Splits Khmer text (written without spaces) into words. */
public final class KhmerTokenizer {
    private static final Locale LOCALE = new Locale("km");

    public static List<String> tokenize(String text) {
        return WordBreaker.split(text, LOCALE);
    }
}
