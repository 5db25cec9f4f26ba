package app.engine.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import app.dictionary.DictionaryFacilitator;
import app.suggestion.EmojiSuggestionStrategy;

/**
 * The engine used once the RNN library is loaded (engine type 2): dictionary look-ups with the
 * previous words, as the v2 engine; the sentence model checks the words through the spell checker.
 */
public final class RnnSuggestionStrategy extends EmojiSuggestionStrategy {
    public RnnSuggestionStrategy(@NonNull Context context, @NonNull DictionaryFacilitator dictionaryFacilitator) {
        super(context, dictionaryFacilitator);
    }
}
