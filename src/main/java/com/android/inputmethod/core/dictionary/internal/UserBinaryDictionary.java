package com.android.inputmethod.core.dictionary.internal;

import android.content.Context;
import android.database.Cursor;
import android.provider.UserDictionary;

import java.util.Locale;

import app.text.LocaleUtils;

/** The words of the system user dictionary for the locale (and for all locales). */
public final class UserBinaryDictionary extends ExpandableBinaryDictionary {
    public final String localeString;

    public UserBinaryDictionary(Context context, String locale) {
        super(context, "user", LocaleUtils.parseLocaleSimple(locale), "user");
        this.localeString = locale;
        loadDictionaryAsync();
    }

    public UserBinaryDictionary(Context context, Locale locale) {
        this(context, locale.toString());
    }

    public boolean isEnabled() {
        return mContext.getContentResolver().acquireContentProviderClient(UserDictionary.Words.CONTENT_URI) != null;
    }

    @Override
    public void loadInitialContentsLocked() {
        createOnMemoryBinaryDictionaryLocked();
        try (Cursor cursor = mContext.getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                new String[]{UserDictionary.Words.WORD, UserDictionary.Words.FREQUENCY},
                "(" + UserDictionary.Words.LOCALE + " IS NULL) or (" + UserDictionary.Words.LOCALE + "=?)",
                new String[]{localeString}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                addUnigramEntry(cursor.getString(0), cursor.getInt(1));
            }
        } catch (RuntimeException ignore) {
            // no user dictionary provider on this device
        }
    }
}
