/*
 * Records a span of text with its bounds, locale and separator set, and classifies its
 * capitalization when setup is called. setup computes a script type of 3 for all uppercase, 1 for
 * all lowercase, 2 for title case and 0 otherwise, then stores it as scriptLevel with
 * scriptDetected true for any nonzero type. Non-letters are ignored by the uppercase and lowercase
 * tests.
 */
package app.text;

import java.util.Locale;

//: Holds a word with its position and capitalization mode.
public final class WordState {
    public Locale locale;
    public boolean scriptDetected;
    public String separators;

    public int end;
    public int previousStart;
    public int start;
    public int scriptLevel;

    public String text;
    public String originalText;

    public static final int[] levels = { 0, 1, 2, 3 };

    public boolean initialized;

    public WordState() {
        setup(-1, -1, "", Locale.getDefault(), "");
        // setup marks the object initialized, so the flag is cleared afterwards to show the
        // placeholder empty word is not real data.
        initialized = false;
    }

    public final void setup(int start, int end, String text, Locale locale, String separators) {
        this.start = start;
        // previousStart starts equal to start; matchesPosition compares against it, not against
        // start.
        this.previousStart = start;
        this.end = end;
        this.text = text;
        this.originalText = text;

        // Note: empty text counts as all uppercase.
        boolean isUpper = true;
        for (int i = 0; i < text.length(); ) {
            final int codePoint = text.codePointAt(i);
            if (Character.isLetter(codePoint) && !Character.isUpperCase(codePoint)) {
                isUpper = false;
                break;
            }
            i += Character.charCount(codePoint);
        }

        final int scriptType;
        if (isUpper) {
            scriptType = 3;
        } else {
            boolean isLower = true;
            for (int i = 0; i < text.length(); ) {
                final int codePoint = text.codePointAt(i);
                if (Character.isLetter(codePoint) && !Character.isLowerCase(codePoint)) {
                    isLower = false;
                    break;
                }
                i += Character.charCount(codePoint);
            }

            if (isLower) {
                scriptType = 1;
            } else {
                // Title case: letters at the start or after a separator are uppercase, all others lowercase.
                boolean isTitleCase = true;
                boolean capitalizeNext = true;
                for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
                    final int codePoint = text.codePointAt(i);
                    // Each letter must be uppercase exactly where a capital is expected, e.g. with
                    // separators "-", "Jean-Luc" is title case but "JeAn" is not.
                    if (Character.isLetter(codePoint) && (capitalizeNext && !Character.isUpperCase(codePoint)
                            || !capitalizeNext && !Character.isLowerCase(codePoint))) {
                        isTitleCase = false;
                        break;
                    }
                    // Any code point, letter or not, resets the expectation; only a separator
                    // makes the next letter need a capital.
                    capitalizeNext = -1 != separators.indexOf(codePoint);
                }
                if (isTitleCase) {
                    scriptType = 2;
                } else {
                    scriptType = 0;
                }
            }
        }

        this.locale = locale;
        this.separators = separators;
        if (scriptType == 0) {
            scriptLevel = 0;
            this.scriptDetected = false;
        } else {
            int level;
            // Searches levels from the top for the matching type; since each entry equals its
            // index, scriptLevel ends equal to the script type, e.g. 2 for title case.
            for (level = (WordState.levels).length - 1; level > 0; --level) {
                if (WordState.levels[level] == scriptType) {
                    break;
                }
            }

            scriptLevel = level;
            this.scriptDetected = true;
        }

        initialized = true;
    }

    public final boolean matchesPosition(int start, int end) {
        return start == this.previousStart && end == this.end;
    }
}
