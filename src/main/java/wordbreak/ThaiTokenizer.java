package wordbreak;

import java.util.List;
import java.util.Locale;

/** Splits Thai text (written without spaces) into words. */
public final class ThaiTokenizer {
    private static final Locale LOCALE = new Locale("th");

    public static List<String> tokenize(String text) {
        return WordBreaker.split(text, LOCALE);
    }
}
