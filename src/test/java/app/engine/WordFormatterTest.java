package app.engine;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;
import result.SuggestionResult.SuggestedWord;

/** A suggestion follows the typed word's case and keeps the apostrophes typed after it. */
public class WordFormatterTest {

    private static String decorate(String word, boolean allUpper, boolean firstUpper, int trailingQuotes) {
        SuggestedWord suggested = new SuggestedWord(word, "", 100, 0, null, -1, 0);
        return WordFormatter.decorateWord(suggested, Locale.ENGLISH, allUpper, firstUpper, trailingQuotes).word;
    }

    @Test
    public void caseFollowsTheTypedWord() {
        assertEquals("HELLO", decorate("hello", true, false, 0));
        assertEquals("Hello", decorate("hello", false, true, 0));
        assertEquals("hello", decorate("hello", false, false, 0));
        // the first code point is raised whole, not half a surrogate pair
        assertEquals("\uD801\uDC00bc", decorate("\uD801\uDC28bc", false, true, 0));
    }

    @Test
    public void trailingApostrophesAreKeptOnceEach() {
        assertEquals("dogs'", decorate("dogs", false, false, 1));
        assertEquals("dogs''", decorate("dogs", false, false, 2));
        // a word that already holds an apostrophe takes one fewer
        assertEquals("don't'", decorate("don't", false, false, 2));
    }
}
