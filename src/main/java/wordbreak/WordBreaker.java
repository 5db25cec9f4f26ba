package wordbreak;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Word splitting by the platform's dictionary-based word break rules for the locale. */
final class WordBreaker {
    static List<String> split(String text, Locale locale) {
        ArrayList<String> words = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return words;
        }
        BreakIterator iterator = BreakIterator.getWordInstance(locale);
        iterator.setText(text);
        int start = iterator.first();
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            String word = text.substring(start, end);
            if (!word.trim().isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }
}
