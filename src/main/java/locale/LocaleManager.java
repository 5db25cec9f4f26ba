package locale;

import java.util.Locale;

/** The locale the app asks the server for content in. */
public final class LocaleManager {

    public static final LocaleManager instance = new LocaleManager();

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
