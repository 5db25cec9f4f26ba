package com.android.inputmethod.core.dictionary.internal;

import android.content.Context;

import java.util.Locale;

/** The learning dictionary of the keyboard core under its readable name. */
public abstract class ExpandableBinaryDictionary extends c {
    public ExpandableBinaryDictionary(Context context, String name, Locale locale, String dictType) {
        super(context, name, locale, dictType);
    }
}
