package builtin;

import com.ikeyboard.theme.zombie.skull.R;

/** The built-in keyboard layouts: their names and the keyboard theme styles behind them. */
public final class ThemePackAdapter {
    public static final String[] LAYOUT_NAMES = {"Default", "Wind", "Graphite"};
    private static final String[] NAMES = {"Default", "TestPos", "Wind", "Anonymous", "Graphite"};
    private static final int[] STYLE_IDS = {R.style.KeyboardTheme_Default, R.style.KeyboardTheme_TestPos,
            R.style.KeyboardTheme_WIND, R.style.KeyboardTheme_Anonymous, R.style.KeyboardTheme_GRAPHITE};

    /** The style of the named layout; unknown names get the Graphite style. */
    public static int getStyleId(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return STYLE_IDS[i];
            }
        }
        return R.style.KeyboardTheme_GRAPHITE;
    }

    public static String getName(int styleId) {
        for (int i = 0; i < STYLE_IDS.length; i++) {
            if (STYLE_IDS[i] == styleId) {
                return NAMES[i];
            }
        }
        return "Graphite";
    }
}
