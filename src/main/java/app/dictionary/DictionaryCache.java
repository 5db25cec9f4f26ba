package app.dictionary;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class DictionaryCache {

    public final Locale locale;
    public ConcurrentHashMap<String, com.android.inputmethod.core.dictionary.internal.Dictionary> dictionaryMap = new ConcurrentHashMap<>();


    public DictionaryCache() {
        this(Locale.ROOT);
    }

    public DictionaryCache(@NonNull Locale locale) {
        this.locale = locale;
    }

    public final com.android.inputmethod.core.dictionary.internal.Dictionary getDictionary(String type) {
        if (dictionaryMap.containsKey(type)) {
            return dictionaryMap.get(type);
        }
        return null;
    }

    public final void setDictionary(String type, com.android.inputmethod.core.dictionary.internal.Dictionary dictionary) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        com.android.inputmethod.core.dictionary.internal.Dictionary oldDictionary = dictionaryMap.remove(type);
        if (dictionary != null) {
            dictionaryMap.put(type, dictionary);
        }
        if (oldDictionary != null && dictionary != oldDictionary) {
            oldDictionary.close();
        }
    }
}
