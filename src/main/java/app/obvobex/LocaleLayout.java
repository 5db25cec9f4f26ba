package app.obvobex;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * A keyboard subtype: a language (locale such as "en_US") typed with a keyboard layout, whether it
 * types ASCII, its name resource and its extra values ("EmojiCapable", "ShadowSubtype=..." ...).
 */
public final class LocaleLayout {
    public final String locale;
    // null: the usual layout of the language
    public final String layoutName;
    public final boolean asciiCapable;
    public final int nameResId;
    public final String extraValues;

    public LocaleLayout(String locale, String layoutName, boolean asciiCapable, int nameResId, String extraValues) {
        this.locale = locale;
        this.layoutName = layoutName;
        this.asciiCapable = asciiCapable;
        this.nameResId = nameResId;
        this.extraValues = extraValues;
    }

    public String getKeyboardLayoutName() {
        if (layoutName != null) {
            return layoutName;
        }
        switch (toLocale().getLanguage()) {
            case "fr":
                return "fr_CA".equals(locale) ? "qwerty" : "azerty";
            case "de":
            case "cs":
            case "hr":
            case "hu":
            case "sl":
                return "qwertz";
            case "da":
            case "fi":
            case "nb":
            case "sv":
                return "nordic";
            case "es":
                return "spanish";
            case "ar":
                return "arabic";
            case "iw":
                return "hebrew";
            case "ru":
            case "uk":
                return "east_slavic";
            default:
                return "qwerty";
        }
    }

    /** The extra values as keys (with their values after '=', or null). */
    public HashMap<String, String> getExtraValues() {
        HashMap<String, String> values = new HashMap<>();
        if (!TextUtils.isEmpty(extraValues)) {
            for (String item : extraValues.split(",")) {
                int eq = item.indexOf('=');
                if (eq < 0) {
                    values.put(item, null);
                } else {
                    values.put(item.substring(0, eq), item.substring(eq + 1));
                }
            }
        }
        return values;
    }

    public Locale toLocale() {
        String[] parts = locale.split("_", 3);
        return parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
    }

    // the language and country in their own language, e.g. "English (United States)"
    public String getDisplayName() {
        Locale l = toLocale();
        String name = l.getDisplayName(l);
        return name.isEmpty() ? locale : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** The space bar's text: the full name when it fits width, else the language alone, else nothing. */
    public String getSpacebarText(int width, Paint paint) {
        String full = getDisplayName();
        if (paint.measureText(full) <= width) {
            return full;
        }
        Locale l = toLocale();
        String language = l.getDisplayLanguage(l);
        if (!language.isEmpty()) {
            language = Character.toUpperCase(language.charAt(0)) + language.substring(1);
            if (paint.measureText(language) <= width) {
                return language;
            }
        }
        return "";
    }
}
