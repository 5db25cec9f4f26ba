package userdict;

import android.content.Context;

import com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary;

import java.util.Locale;

import app.text.LocaleUtils;

/** The words the user typed and picked, rising with each use (kept while the keyboard runs). */
public final class HistoryDictionary extends ExpandableBinaryDictionary {
    public HistoryDictionary(Context context, String locale) {
        super(context, "history", LocaleUtils.parseLocaleSimple(locale), "history");
        createOnMemoryBinaryDictionaryLocked();
    }

    public HistoryDictionary(Context context, Locale locale) {
        super(context, "history", locale, "history");
        createOnMemoryBinaryDictionaryLocked();
    }
}
