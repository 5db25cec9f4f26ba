/*
 * Caches dictionaries for one locale, keyed by a type string. Storing a dictionary under a type
 * closes the one it replaces, and storing null removes the entry.
 */
package app.dictionary;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class DictionaryCache {

    public final Locale locale;
    public ConcurrentHashMap<String, Dictionary> dictionaryMap = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Dictionary> dictionaries = dictionaryMap;


    public DictionaryCache() {
        this(Locale.ROOT);
    }

    public DictionaryCache(@NonNull Locale locale) {
        this.locale = locale;
    }

    public final Dictionary getDictionary(String type) {
        if (dictionaryMap.containsKey(type)) {
            return dictionaryMap.get(type);
        }
        return null;
    }

    public final void setDictionary(String type, Dictionary dictionary) {
        // A null or empty type is ignored.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // A null dictionary still removes the old entry and closes it.
        Dictionary oldDictionary = dictionaryMap.remove(type);
        if (dictionary != null) {
            dictionaryMap.put(type, dictionary);
        }
        // The identity check keeps a dictionary that is stored again under its own type from being
        // closed while still cached.
        if (oldDictionary != null && dictionary != oldDictionary) {
            oldDictionary.close();
        }
    }
}
