package userdict;

import android.content.Context;

import com.android.inputmethod.core.dictionary.internal.ExpandableBinaryDictionary;

import java.util.ArrayList;
import java.util.Locale;

import result.SuggestionResult.SuggestedWord;

/** Words the user removed from the candidates; a word learned again leaves it. Offers no candidates. */
public final class BlockingDictionary extends ExpandableBinaryDictionary {
    public BlockingDictionary(Context context, Locale locale) {
        super(context, "blocking", locale, "blocking");
        createOnMemoryBinaryDictionaryLocked();
    }

    @Override
    public ArrayList<SuggestedWord> lookUp(String typed, boolean blockOffensive) {
        return null;
    }
}
