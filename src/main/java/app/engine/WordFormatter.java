/*
 * Builds a display copy of a suggested word with casing and trailing apostrophes applied, copying
 * score, kind, source dictionary, touch index and confidence into a new SuggestedWord.
 * allUpperCase takes precedence over capitalizeFirst.
 */
package app.engine;

import result.SuggestionResult.SuggestedWord;

import java.util.Locale;

public final class WordFormatter {
    public static SuggestedWord decorateWord(SuggestedWord suggestedWord, Locale locale, boolean allUpperCase, boolean capitalizeFirst, int trailingQuotes) {
        StringBuilder stringBuilder = new StringBuilder(suggestedWord.word.length());
        if (allUpperCase) {
            stringBuilder.append(suggestedWord.word.toUpperCase(locale));
        } else if (capitalizeFirst) {
            String word = suggestedWord.word;
            String capitalized;
            if (word == null) {
                capitalized = null;
            } else if (word.length() <= 1) {
                capitalized = word.toUpperCase(locale);
            } else {
                // Splits after the first code point rather than the first char, so a leading
                // surrogate pair is uppercased as one character; "hello" becomes "Hello".
                int firstCodePointEnd = word.offsetByCodePoints(0, 1);
                capitalized = word.substring(0, firstCodePointEnd).toUpperCase(locale) + word.substring(firstCodePointEnd);
            }
            stringBuilder.append(capitalized);
        } else {
            stringBuilder.append((CharSequence)suggestedWord.word);
        }
        // Append apostrophes (code point 39), one fewer if the word already contains one.
        trailingQuotes -= (-1 != suggestedWord.word.indexOf(39) ? 1 : 0) + 1;
        while (trailingQuotes >= 0) {
            stringBuilder.appendCodePoint(39);
            --trailingQuotes;
        }
        return new SuggestedWord(stringBuilder.toString(), "", suggestedWord.score, suggestedWord.getKind(), suggestedWord.sourceDict, suggestedWord.touchIndex, suggestedWord.confidence);
    }
}
