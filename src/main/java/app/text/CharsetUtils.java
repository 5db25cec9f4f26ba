/*
 * Converts words to and from arrays of positions in a per-language character list read from the
 * app's assets. mapToCharsetIndices first reduces a locale string to a charset id with
 * normalizeLocale, then loads that charset with loadCharset and matches each character with
 * indexesOf. pickChars does the reverse, from positions back to characters. The locale sets and
 * the charset map are static and shared by every caller, and the static initializer fills the sets
 * once. Loading needs AppContextHolder to hold a context already, since the asset manager comes
 * from it.
 */
package app.text;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

import app.startup2.AppContextHolder;
import app.text.util.CharSequenceUtils;
import app.text.util.TextDefaults;

//: Provides lookups into char arrays to construct indexed representations of words.
public final class CharsetUtils {
    /**
     * Locale strings listed here map straight to the "en" charset in normalizeLocale, before any
     * format check.
     */
    public static final HashSet<String> englishLocales = new HashSet<>();
    /**
     * Only exact matches count, so "hi_IN" goes through the format parser instead, and that path
     * yields only "en" or null.
     */
    public static final HashSet<String> hindiLocales = new HashSet<>();
    /**
     * Raw map from charset id to char[]; loadCharset reads it by id before it opens an asset.
     */
    public static final HashMap charsetCache;

    public static final Pattern digitPattern;
    public static final Pattern punctuationPattern;
    public static final Pattern latinWordPattern;
    public static final Pattern devanagariWordPattern;

    static {
        digitPattern = Pattern.compile("[+-]*[0-9]+.*[0-9]*\\w*");
        punctuationPattern = Pattern.compile("[,;&:\\-\\$]+");
        // Anchored at the start: a word must begin with an ASCII letter, then may go on with
        // letters, digits, apostrophes or hyphens.
        latinWordPattern = Pattern.compile("^[A-Za-z][A-Za-z0-9'-]*");
        // Same shape for the Devanagari Unicode block U+0900 to U+097F, with apostrophe and hyphen
        // allowed after the first character.
        devanagariWordPattern = Pattern.compile("^[\\u0900-\\u097f][\\u0900-\\u097f'-]*");

        // Hinglish is treated as English, so it uses charset_en.
        englishLocales.add("hi_HINGLISH");
        hindiLocales.add("hi");
        charsetCache = new HashMap();
    }

    //: Maps each character of a word to its index in the locale's charset.
    //: E.g. a charset "abcdef" and a word "bad" give [1, 0, 3].
    //: Returns null if the locale is not supported.
    public static int[] mapToCharsetIndices(String lang, char[] pickedChars) {
        int[] result = null;

        final String charsetId;
        try {
            // Throws for malformed strings such as "EN" or "en-US". A null locale, or any language
            // other than English or an exact "hi", comes back null instead and reaches the final
            // else below.
            charsetId = normalizeLocale(lang);
        } catch (IllegalArgumentException e) {
            Log.e("Charset", "Locale " + lang + " not supported");
            return null;
        }
        // Both branches take the same steps. The id also names the asset file, e.g. "en" reads
        // charset/charset_en.
        if ("en".equals(charsetId)) {
            final char[] charset = loadCharset(charsetId);
            // Null if the asset could not be read, since indexesOf returns null for a null
            // charset.
            result = indexesOf(charset, pickedChars);
        } else if ("hi".equals(charsetId)) {
            final char[] charset = loadCharset(charsetId);
            result = indexesOf(charset, pickedChars);
        } else {
            Log.e("Charset", "Locale " + lang + " not supported");
        }

        return result;
    }

    /**
     * Scans the whole charset for each character, so cost is word length times charset size, and
     * the first match wins if the charset holds a character twice. A character that is absent gets
     * index 0, the same as the first charset entry. E.g. charset "abc" and word "bz" give [1, 0],
     * which pickChars turns back into "ba". Returns null if either array is null, and an empty
     * word gives an empty array.
     */
    public static int[] indexesOf(char[] charset, char[] word) {
        if (charset != null && word != null) {
            int[] result = new int[word.length];

            for (int i = 0; i < word.length; i++) {
                final char targetChar = word[i];

                // Default to the first character.
                result[i] = 0;
                for (int j = 0; j < charset.length; j++) {
                    if (targetChar == charset[j]) {
                        result[i] = j;
                        break;
                    }
                }
            }

            return result;
        } else {
            return null;
        }
    }

    //: Loads a charset, keyed by the locale, from the assets (first character of each line).
    //: Returns null if the asset can't be read.
    public static char[] loadCharset(String charsetId) {
        // The cast assumes every stored value is a char[].
        char[] charSet = (char[]) charsetCache.get(charsetId);
        if (charSet == null) {
            String charsetFile = "charset_" + charsetId;
            StringBuilder sb = new StringBuilder();
            // The asset read is charset/charset_<id>.
            final AssetManager am = AppContextHolder.getInstance().getContext().getAssets();
            InputStream is = null;
            BufferedReader reader = null;

            try {
                is = am.open("charset/" + charsetFile);
                // No charset is given, so the platform default charset decodes the asset bytes.
                reader = new BufferedReader(new InputStreamReader(is));

                String line;
                while ((line = reader.readLine()) != null) {
                    // Only the first char of each line is kept, so each line holds one entry and
                    // its line position is its index. An empty line makes charAt(0) throw
                    // StringIndexOutOfBoundsException, which the IOException handler below does
                    // not catch.
                    sb.append(line.charAt(0));
                }

                charSet = sb.toString().toCharArray();
            } catch (IOException e) {
                // A missing or unreadable asset yields null, which indexesOf and pickChars pass on
                // as null.
                charSet = null;
                e.printStackTrace();
            } finally {
                try {
                    // Closing the BufferedReader also closes the wrapped InputStreamReader and the
                    // asset stream, so the stream is closed on its own only when the reader was
                    // never built.
                    if (reader != null) {
                        reader.close();
                    } else if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return charSet;
    }

    public static String normalizeLocale(String locale) {
        final String newLocale;

        // Null in gives null out, which mapToCharsetIndices treats as unsupported.
        if (locale == null) {
            return null;
        } else if (englishLocales.contains(locale)) {
            newLocale = "en";
        } else if (hindiLocales.contains(locale)) {
            newLocale = "hi";
        } else {
            int defaults = TextDefaults.value;
            // Strict parsing of "ll", "ll_CC", "ll_CC_variant", "_CC" and "_CC_variant".
            Locale temp;
            if (locale.isEmpty()) {
                temp = new Locale("", "");
            } else {
                // Any '#' is rejected outright, whatever its position.
                if (locale.contains("#")) {
                    throw new IllegalArgumentException("Invalid locale format: " + locale);
                }
                final int length = locale.length();
                if (length < 2) {
                    throw new IllegalArgumentException("Invalid locale format: " + locale);
                }
                // Country-only forms: "_US" gives Locale("", "US"). "_US_POSIX" needs '_' at
                // position 3 and at least one variant character after it. "_U", "_us" and "_US_"
                // throw.
                if (locale.charAt(0) == '_') {
                    if (length < 3) {
                        throw new IllegalArgumentException("Invalid locale format: " + locale);
                    }
                    final char countryFirst = locale.charAt(1);
                    final char countrySecond = locale.charAt(2);
                    if (!Character.isUpperCase(countryFirst) || !Character.isUpperCase(countrySecond)) {
                        throw new IllegalArgumentException("Invalid locale format: " + locale);
                    }
                    if (length == 3) {
                        temp = new Locale("", locale.substring(1, 3));
                    } else {
                        if (length < 5) {
                            throw new IllegalArgumentException("Invalid locale format: " + locale);
                        }
                        if (locale.charAt(3) != '_') {
                            throw new IllegalArgumentException("Invalid locale format: " + locale);
                        }
                        temp = new Locale("", locale.substring(1, 3), locale.substring(4));
                    }
                } else {
                    // Limit -1 keeps trailing empty strings, so "en_" splits into ["en", ""] and
                    // fails the two-letter country check instead of passing as "en".
                    final String[] parts = locale.split("_", -1);
                    final int separatorCount = parts.length - 1;
                    if (separatorCount == 0) {
                        // Language only: two or three lower-case letters, e.g. "fr" or "fil".
                        if (!CharSequenceUtils.isAllLowerCase(locale) || length != 2 && length != 3) {
                            throw new IllegalArgumentException("Invalid locale format: " + locale);
                        }
                        temp = new Locale(locale);
                    } else if (separatorCount == 1) {
                        // Language plus country: "en_US" passes, while "en_us", "EN_US" and
                        // "en_USA" throw.
                        if (!CharSequenceUtils.isAllLowerCase(parts[0])
                                || parts[0].length() != 2 && parts[0].length() != 3 || parts[1].length() != 2
                                || !CharSequenceUtils.isAllUpperCase(parts[1])) {
                            throw new IllegalArgumentException("Invalid locale format: " + locale);
                        }
                        temp = new Locale(parts[0], parts[1]);
                    } else {
                        // Language, country and variant: the country may be empty, as in
                        // "en__POSIX", but the variant must not be, so "en_US_" throws, and so
                        // does any fourth part.
                        if (separatorCount != 2 || !CharSequenceUtils.isAllLowerCase(parts[0])
                                || parts[0].length() != 2 && parts[0].length() != 3
                                || parts[1].length() != 0 && (parts[1].length() != 2 || !CharSequenceUtils.isAllUpperCase(parts[1]))
                                || parts[2].length() <= 0) {
                            throw new IllegalArgumentException("Invalid locale format: " + locale);
                        }
                        temp = new Locale(parts[0], parts[1], parts[2]);
                    }
                }
            }

            // Only the language decides the result. Every well-formed English locale, e.g.
            // "en_GB", maps to "en". Every other well-formed string, including "" and "_US" whose
            // language is empty, maps to null.
            if ("en".equals(temp.getLanguage())) {
                newLocale = "en";
            } else {
                newLocale = null;
            }
        }

        return newLocale;
    }

    //: Maps charset indices back to characters, with '#' for indices outside the charset.
    //: Returns null if the charset is null.
    public static char[] pickChars(char[] charSet, int[] indexedWord) {
        char[] result;
        if (charSet != null) {
            // indexedWord must not be null when the charset is non-null, since its length is read
            // here.
            result = new char[indexedWord.length];

            for (int i = 0; i < indexedWord.length; i++) {
                result[i] = '#';

                // Negative and too-large indices keep the '#' set just above. E.g. charset "abc"
                // with [2, 5, -1] gives "c##".
                if (indexedWord[i] >= 0 && indexedWord[i] < charSet.length) {
                    result[i] = charSet[indexedWord[i]];
                }
            }
        } else {
            result = null;
        }

        return result;
    }
}
