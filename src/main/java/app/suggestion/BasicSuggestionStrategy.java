/*
 * Provides a suggestion strategy whose dictionary lookups carry at most one word of context.
 * createSession picks that word from the text before the cursor when context prediction is
 * enabled, and otherwise from the composing state. It wraps the word in a ViewStack.
 * getDictionarySuggestions reads the word back from the ViewStack's container. It queries the
 * facilitator's dictionaries for the first four dictionary types with the word, the offensive-word
 * setting and the request's input codes, and pools every non-null result into one SuggestionSet.
 */
package app.suggestion;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.inputmethod.keyboard.ProximityInfo;

import candidates.DictionaryResults;
import app.input2.TextInputSession;
import app.dictionary.DictionaryFacilitator;
import app.engine.ViewStack;
import app.input.ComposingState;
import app.input.InputState;
import app.input2.TextInputSession;
import ngram.SuggestionRequest;
import result.SuggestionResult.SuggestedWord;
import result.SuggestionSet;
import service.ServiceManager;
import service.ServiceType;
import app.startup.AppSettings;

import java.util.ArrayList;

public final class BasicSuggestionStrategy extends SuggestionStrategy {
    @Override
    public final ViewStack createSession(InputState inputState, ComposingState composingState, TextInputSession textInputSession) {
        AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        if (appSettings.isContextPredictionEnabled()) {
            // Settings come from the shared ServiceManager on every call, so a change to context
            // prediction takes effect on the next session. The count passed with the separators is
            // 2 while a word is being composed and 1 otherwise.
            return new ViewStack(textInputSession.getLastWordExcluding(appSettings.getSeparators(), inputState.isComposingWord() ? 2 : 1));
        }
        // ComposingState.EMPTY is compared by reference. Only that shared instance yields a null
        // context, and any other state passes its current value.
        return new ViewStack(ComposingState.EMPTY == composingState ? null : composingState.current);
    }

    @Override
    public final SuggestionSet getDictionarySuggestions(InputState inputState, TextInputSession textInputSession, ViewStack viewStack, ProximityInfo proximityInfo, SuggestionRequest suggestionRequest) {
        AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        DictionaryFacilitator dictionaryFacilitator = this.dictionaryFacilitator;
        // The container is cast to String, so the ViewStack given here must hold a String or null
        // there, or the cast throws ClassCastException.
        String str = (String) viewStack.container;
        boolean blockOffensive = appSettings.shouldBlockOffensive();
        int[] inputCodes = suggestionRequest.inputCodes;
        SuggestionSet suggestionSet = new SuggestionSet();
        String[] dictionaryTypes = DictionaryFacilitator.DICTIONARY_TYPES;
        // Only the first four entries of DICTIONARY_TYPES are visited, in array order, so the
        // array needs at least four entries. A type with no dictionary in the group, or a
        // dictionary that returns null, adds nothing, so the set can come back empty.
        for (int i = 0; i < 4; i++) {
            String type = dictionaryTypes[i];
            com.android.inputmethod.core.dictionary.internal.Dictionary dictionary = dictionaryFacilitator.dictionaryGroup.dictionaries.get(type);
            if (dictionary != null) {
                ArrayList<SuggestedWord> suggestions = dictionary.getSuggestions(inputState, str, proximityInfo, blockOffensive, inputCodes);
                if (suggestions != null) {
                    suggestionSet.addAll(suggestions);
                }
            }
        }
        return suggestionSet;
    }

    public BasicSuggestionStrategy(@NonNull Context context, @NonNull DictionaryFacilitator dictionaryFacilitator) {
        super(context, dictionaryFacilitator);
    }

    @Override
    public final DictionaryResults collectCandidates(InputState inputTypeState, TextInputSession composingContext, ViewStack viewStack, ProximityInfo proximityInfo, SuggestionRequest suggestionRequest) {
        return null;
    }
}
