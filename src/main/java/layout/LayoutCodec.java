package layout;

import android.text.TextUtils;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;
import java.util.List;

import app.obvobex.LocaleLayout;

/** Subtypes the user added, and their saved form: "locale:layout:extra values" entries separated by ';'. */
public final class LayoutCodec {

    private LayoutCodec() {
    }

    public static LocaleLayout createSubtype(String locale, String layout, String extraValues) {
        boolean ascii = extraValues != null && extraValues.contains("AsciiCapable");
        return new LocaleLayout(locale, layout, ascii, R.string.subtype_generic, extraValues);
    }

    public static String toPrefString(LocaleLayout[] subtypes) {
        StringBuilder out = new StringBuilder();
        for (LocaleLayout subtype : subtypes) {
            if (out.length() > 0) {
                out.append(';');
            }
            out.append(subtype.locale).append(':').append(subtype.getKeyboardLayoutName()).append(':')
                    .append(subtype.extraValues == null ? "" : subtype.extraValues);
        }
        return out.toString();
    }

    public static List<LocaleLayout> fromPrefString(String prefString) {
        List<LocaleLayout> subtypes = new ArrayList<>();
        if (TextUtils.isEmpty(prefString)) {
            return subtypes;
        }
        for (String entry : prefString.split(";")) {
            String[] parts = entry.split(":", 3);
            if (parts.length >= 2) {
                subtypes.add(createSubtype(parts[0], parts[1], parts.length > 2 ? parts[2] : LayoutDefaults.buildExtraValues(parts[0], parts[1])));
            }
        }
        return subtypes;
    }
}
