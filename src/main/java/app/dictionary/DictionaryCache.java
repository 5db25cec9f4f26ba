package app.dictionary;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.inputmethod.core.dictionary.internal.a_2;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class DictionaryCache {

    public final Locale locale;
    public ConcurrentHashMap<String, a_2> dictionaryMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, a_2> dictionaries = dictionaryMap;


    public DictionaryCache() {
        this(Locale.ROOT);
    }

    public DictionaryCache(@NonNull Locale locale) {
        this.locale = locale;
    }

    public final a_2 getDictionary(String type) {
        if (dictionaryMap.containsKey(type)) {
            return dictionaryMap.get(type);
        }
        return null;
    }

    public final void setDictionary(String type, a_2 dictionary) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        a_2 oldDictionary = dictionaryMap.remove(type);
        if (dictionary != null) {
            dictionaryMap.put(type, dictionary);
        }
        if (oldDictionary != null && dictionary != oldDictionary) {
            oldDictionary.close();
        }
    }
}
