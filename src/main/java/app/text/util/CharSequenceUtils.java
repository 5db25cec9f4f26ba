/*
 * Static helpers that test character case and emptiness of char sequences and strip surrounding
 * whitespace from strings. The case checks and trim both reuse isEmpty to handle null and empty
 * input first.
 */
package app.text.util;

public final class CharSequenceUtils {
    /**
     * Returns false for null or empty input; each UTF-16 char must pass Character.isUpperCase, so
     * "ABC" is true while "AB C" and "A1" are false.
     */
    public static boolean isAllUpperCase(CharSequence charSequence) {
        if (charSequence == null || CharSequenceUtils.isEmpty(charSequence)) {
            return false;
        }
        int length = charSequence.length();
        int index = 0;
        while (index < length) {
            if (!Character.isUpperCase(charSequence.charAt(index))) {
                return false;
            }
            ++index;
        }
        return true;
    }

    /**
     * Mirrors isAllUpperCase with Character.isLowerCase: "abc" is true, "ab-c" false.
     */
    public static boolean isAllLowerCase(CharSequence charSequence) {
        if (charSequence == null || CharSequenceUtils.isEmpty(charSequence)) {
            return false;
        }
        int length = charSequence.length();
        int index = 0;
        while (index < length) {
            if (!Character.isLowerCase(charSequence.charAt(index))) {
                return false;
            }
            ++index;
        }
        return true;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    // Strips leading and trailing whitespace; null and empty input come back unchanged.
    public static String trim(String string) {
        if (!CharSequenceUtils.isEmpty(string)) {
            int end = string.length();
            if (end != 0) {
                int start;
                // Advances start past leading Character.isWhitespace chars; for "   " it reaches
                // end, leaving an empty string that the end check below returns as is.
                for (start = 0; start != end && Character.isWhitespace(string.charAt(start)); ++start) {
                }
                string = string.substring(start);
            }
            if (string != null) {
                end = string.length();
                if (end != 0) {
                    // Walks end back over trailing whitespace, so " ab\t" becomes "ab".
                    for (; end != 0 && Character.isWhitespace(string.charAt(end - 1)); --end) {
                    }
                    string = string.substring(0, end);
                    return string;
                }
            }
        }
        return string;
    }
}
