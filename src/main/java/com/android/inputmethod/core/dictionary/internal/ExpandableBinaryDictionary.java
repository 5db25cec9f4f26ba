package com.android.inputmethod.core.dictionary.internal;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * A dictionary that learns and forgets words while the keyboard runs (the learning dictionary
 * of the keyboard core). Kept in memory; subclasses load their first contents.
 */
public abstract class ExpandableBinaryDictionary extends Dictionary {
    public final Context mContext;
    public boolean loaded;

    public ExpandableBinaryDictionary(Context context, String name, Locale locale, String dictType) {
        super(dictType);
        this.mContext = context;
        this.mLocale = locale;
    }

    public void createOnMemoryBinaryDictionaryLocked() {
        words.clear();
        loaded = true;
    }

    public void loadDictionaryAsync() {
        loadInitialContentsLocked();
        loaded = true;
    }

    public void loadInitialContentsLocked() {
    }

    public boolean needsToReloadBeforeWriting() {
        return false;
    }

    public boolean hasContentChanged() {
        return false;
    }

    public void reloadDictionaryIfRequired() {
        if (!loaded || hasContentChanged()) {
            loadDictionaryAsync();
        }
    }

    public void addUnigramEntry(String word, int frequency) {
        if (!TextUtils.isEmpty(word)) {
            words.put(word, frequency);
        }
    }

    public void removeUnigramEntryDynamically(String word) {
        if (word != null) {
            words.remove(word);
        }
    }

    // counts a use of the word (after the given previous words): a new word starts low, a known one rises
    public void updateEntriesForWord(Object previousWords, String word, boolean isValid, int count, int timestamp) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        Integer frequency = words.get(word);
        words.put(word, (frequency == null ? (isValid ? 120 : 60) : frequency) + 10 * count);
    }
}
