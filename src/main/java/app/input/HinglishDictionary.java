/*
 * Defines a word dictionary named "hinglish" that the parent class manages, with its storage
 * created at construction and the load, reload and change-check overrides switched off.
 */
package app.input;

import android.content.Context;

import com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary;

import java.util.Locale;

// Kept only in memory; nothing is loaded from or reloaded before writing.
public final class HinglishDictionary extends ExpandableBinaryDictionary {

    public HinglishDictionary(final Context context, Locale locale) {
        super(context, "hinglish", locale, "main");
        // Creates the store at construction, since the load overrides below do nothing.
        createOnMemoryBinaryDictionaryLocked();
    }

    @Override
    public final void loadDictionaryAsync() {
    }

    @Override
    public final void loadInitialContentsLocked() {
    }

    @Override
    public final boolean needsToReloadBeforeWriting() {
        return false;
    }

    @Override
    public final boolean hasContentChanged() {
        return false;
    }
}
