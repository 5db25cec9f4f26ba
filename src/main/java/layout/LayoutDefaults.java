package layout;

import java.util.Arrays;
import java.util.HashSet;

/** The extra values of a subtype the user adds for a language and layout. */
public final class LayoutDefaults {
    // layouts of Latin letters: their subtypes type ASCII
    static final HashSet<String> LATIN_LAYOUTS = new HashSet<>(Arrays.asList(
            "qwerty", "qwertz", "azerty", "bepo", "telex", "bosnian", "dvorak", "colemak", "spanish", "nordic", "turkish"));

    private LayoutDefaults() {
    }

    public static String buildExtraValues(String locale, String layout) {
        StringBuilder values = new StringBuilder("KeyboardLayoutSet=").append(layout);
        if (LATIN_LAYOUTS.contains(layout)) {
            values.append(",AsciiCapable");
        }
        return values.append(",EmojiCapable,isAdditionalSubtype").toString();
    }
}
