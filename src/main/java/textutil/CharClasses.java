package textutil;

import java.util.regex.Pattern;

/** Sorted character sets and splitters for reading the words before the cursor. */
public final class CharClasses {
    public static final int[] SEPARATORS = {9, 10, 32, 34, 40, 41, 44, 59, 91, 93, 123, 125};
    public static final int[] SENTENCE_TERMINATORS = {33, 46, 63};
    public static final int[] PUNCTUATION = {33, 35, 37, 38, 42, 43, 45, 46, 47, 58, 60, 61, 62, 63, 64, 92, 94, 95, 124, 126};
    public static final Pattern SENTENCE_PATTERN = Pattern.compile("[\\n\\r]");
    public static final Pattern WORD_PATTERN = Pattern.compile("\\s+");
}
