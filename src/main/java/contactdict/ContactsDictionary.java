package contactdict;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary;

import java.util.Locale;

/** The names of the user's contacts, each word of a name once (none without the contacts permission). */
public final class ContactsDictionary extends ExpandableBinaryDictionary {
    public ContactsDictionary(Context context, Locale locale) {
        super(context, "contacts", locale, "contacts");
        loadDictionaryAsync();
    }

    public ContactsDictionary(Context context, Locale locale, String name) {
        this(context, locale);
    }

    @Override
    public void loadInitialContentsLocked() {
        createOnMemoryBinaryDictionaryLocked();
        try (Cursor cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name != null) {
                    for (String word : name.split("\\s+")) {
                        addUnigramEntry(word, 40);
                    }
                }
            }
        } catch (RuntimeException ignore) {
            // no permission or no provider
        }
    }
}
