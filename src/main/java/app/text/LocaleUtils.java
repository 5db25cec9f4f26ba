/*
 * Converts between locale strings and Locale objects, decodes a comma-separated key/value list
 * into longs, and classifies locales for dictionary lookup and writing direction. parseLocale
 * memoizes in localeCache under a lock, while parseLocaleSimple builds a new Locale on every call
 * and keeps only language and country.
 */
package app.text;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Locale;

import util.Logger;

//: Locale helpers.
public final class LocaleUtils {
    //: Store constructed Locale objects for string-parsed locales.
    public static final HashMap<String, Locale> localeCache = new HashMap<>();

    /**
     * Empty map returned as the default by parseLongMap; callers receive this same instance rather
     * than a copy.
     */
    public static final HashMap<String, Long> longValuesCache = new HashMap<>();

    //: Builds a Locale from "lang[_COUNTRY[_variant]]", caching the result.
    public static Locale parseLocale(final String locale) {
        if (locale == null) {
            return null;
        }
        synchronized (localeCache) {
            if (localeCache.containsKey(locale)) {
                return localeCache.get(locale);
            }
            // The limit of 3 keeps anything after the second underscore in the variant, e.g.
            // "en_US_POSIX_x" gives language en, country US, variant POSIX_x.
            final String[] strings = locale.split("_", 3);
            Locale result;
            if (strings.length == 1) {
                result = new Locale(strings[0]);
            } else if (strings.length == 2) {
                result = new Locale(strings[0], strings[1]);
            } else if (strings.length == 3) {
                result = new Locale(strings[0], strings[1], strings[2]);
            } else {
                final Exception e = new Exception(String.format("Invalid localeStr in LocaleUtils.constructLocaleFromString, localeStr is %1$s", locale));
                Logger.logException(e);
                result = new Locale(strings[0], strings[1], strings[2]);
            }
            // Results are cached per exact input string, so "en_US" and "en_us" are separate
            // entries.
            localeCache.put(locale, result);
            return result;
        }
    }

    //: Parses a comma-separated list of key,value pairs into a map of longs.
    public static HashMap<String, Long> parseLongMap(final String encodedString) {
        if (TextUtils.isEmpty(encodedString)) {
            // Default value
            return longValuesCache;
        }

        final String[] keyValues = encodedString.split(",");
        final int length = keyValues.length;
        // Keys and values must pair up: "a,1,b,2" gives {a=1, b=2}, while "a,1,b" has three parts
        // and falls back to the default.
        if (length < 2 || length % 2 != 0) {
            // Invalid format
            return longValuesCache;
        }

        final HashMap<String, Long> map = new HashMap<>();

        for (int i = 0; i < length / 2; i++) {
            final String key = keyValues[i * 2];
            // A value that is not a valid long throws NumberFormatException to the caller.
            final long value = Long.parseLong(keyValues[i * 2 + 1]);
            map.put(key, value);
        }

        return map;
    }

    public static String getCurrentLocaleString() {
        final String language = Locale.getDefault().getLanguage();
        final String country = Locale.getDefault().getCountry();
        // Country may be empty, giving a string such as "en_".
        return language + "_" + country;
    }

    //: Returns the locale's string, falling back to the configuration's locale (and logging) when empty.
    public static String localeToString(@NonNull final Resources resources, final Locale locale) {
        String subtypeLocaleStr = (locale != null) ? locale.toString() : "";

        if (TextUtils.isEmpty(subtypeLocaleStr)) {
            subtypeLocaleStr = resources.getConfiguration().locale.toString();
            Logger.logError("LocaleUtils", "System is reporting no current subtype.", new Exception());
        }

        return subtypeLocaleStr;
    }

    public static Locale parseLocaleSimple(String locale) {
        if (TextUtils.isEmpty(locale)) return Locale.ROOT;
        // Parts past the second are ignored; a string of only underscores splits to nothing and
        // yields Locale.ROOT.
        final String[] strings = locale.split("_");
        if (strings.length > 1) {
            return new Locale(strings[0], strings[1]);
        } else {
            if (strings.length > 0) return new Locale(strings[0]);
            else return Locale.ROOT;
        }
    }

    // locales the keyboard has no word dictionary for: none, the "zz" keyboards, Chinese
    public static boolean isNoDictionaryLocale(@NonNull Locale locale) {
        return Locale.ROOT.equals(locale) || "zz".equalsIgnoreCase(locale.getLanguage()) || isChineseLocale(locale);
    }

    public static boolean isChineseLocale(@NonNull Locale locale) {
        // Compares only the language code, and both comparisons ignore case.
        return "zh".equalsIgnoreCase(locale.getLanguage()) || "zh_tw".equalsIgnoreCase(locale.getLanguage());
    }

    /** Whether the locale is written right to left. */
    public static boolean isRtl(android.content.Context context, Locale locale) {
        // A null locale counts as left to right.
        return locale != null && TextUtils.getLayoutDirectionFromLocale(locale) == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}
