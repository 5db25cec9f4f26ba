package com.android.inputmethod.core.dictionary.internal;

import android.text.TextUtils;

import com.android.inputmethod.keyboard.ProximityInfo;

import app.input.InputState;
import ngram.PreviousWords;
import ngram.SuggestionContext;
import ngram.SuggestionRequest;
import result.SuggestionResult.SuggestedWord;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A dictionary of the keyboard core (Dictionary): words with their frequency, looked up by the
 * typed prefix. Its subclasses fill and keep the words (file, user, history, contacts, ...).
 */
public abstract class a_2 {
    public static final int MAX_SUGGESTIONS = 18;

    public static final a_2 DICTIONARY_USER_TYPED = new Phony("user_typed");
    public static final a_2 DICTIONARY_RESUMED = new Phony("resumed");
    public static final a_2 DICTIONARY_MAIN = new Phony("main");

    public final String mDictType;
    public Locale mLocale;
    public final Map<String, Integer> words = new ConcurrentHashMap<>();

    public a_2(String dictType) {
        this.mDictType = dictType;
    }

    public boolean isAvailable() {
        return true;
    }

    public int getFrequency(String word) {
        Integer frequency = TextUtils.isEmpty(word) ? null : words.get(word);
        return frequency == null ? -1 : frequency;
    }

    public boolean isValidWord(String word) {
        return getFrequency(word) >= 0;
    }

    // whether the first word of a two-word candidate may be committed while typing on
    public boolean shouldAutoCommit(SuggestedWord word) {
        return false;
    }

    public void save() {
    }

    public void close() {
    }

    public ArrayList<SuggestedWord> getSuggestions(SuggestionContext context, PreviousWords previousWords, long proximityInfo,
                                                  SuggestionRequest request, int sessionId, float weightForLocale, float[] outWeight) {
        return lookUp(context.typedWord, request != null && request.blockOffensive);
    }

    public ArrayList<SuggestedWord> getSuggestions(InputState composer, String previousWord, ProximityInfo proximityInfo,
                                                  boolean blockOffensive, int[] inputCodes) {
        return lookUp(composer.getTypedWord(), blockOffensive);
    }

    // the words starting with the typed text (ignoring case), best frequency first
    public ArrayList<SuggestedWord> lookUp(String typed, boolean blockOffensive) {
        ArrayList<SuggestedWord> result = new ArrayList<>();
        if (TextUtils.isEmpty(typed)) {
            return result;
        }
        String prefix = typed.toLowerCase(mLocale == null ? Locale.ROOT : mLocale);
        for (Map.Entry<String, Integer> entry : words.entrySet()) {
            String word = entry.getKey();
            if (word.length() >= prefix.length() && word.regionMatches(true, 0, prefix, 0, prefix.length())) {
                int kind = word.length() == prefix.length() ? SuggestedWord.KIND_CORRECTION : SuggestedWord.KIND_COMPLETION;
                // a frequency (0-255) as a candidate score, on the engine's scale (1,000,000 at the top)
                result.add(new SuggestedWord(word, "", entry.getValue() * (1000000 / 255), kind, this, -1, -1));
            }
        }
        result.sort((a, b) -> Integer.compare(b.score, a.score));
        while (result.size() > MAX_SUGGESTIONS) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    /** The source of candidates that come from no dictionary (the typed word, resumed suggestions). */
    static final class Phony extends a_2 {
        Phony(String type) {
            super(type);
        }
    }
}
