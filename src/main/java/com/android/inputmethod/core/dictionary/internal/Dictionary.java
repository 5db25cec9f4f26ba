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
 * A dictionary of the keyboard core: words with their frequency, looked up by the
 * typed prefix. Its subclasses fill and keep the words (file, user, history, contacts, ...).
 */
public abstract class Dictionary {
    public static final int MAX_SUGGESTIONS = 18;

    public static final Dictionary DICTIONARY_USER_TYPED = new Phony("user_typed");
    public static final Dictionary DICTIONARY_RESUMED = new Phony("resumed");
    public static final Dictionary DICTIONARY_MAIN = new Phony("main");

    public final String mDictType;
    public Locale mLocale;
    public final Map<String, Integer> words = new ConcurrentHashMap<>();

    public Dictionary(String dictType) {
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

    // the words starting with the typed text (ignoring case), best frequency first; the words one typing
    // slip away are corrections, scored below every exact or prefix match
    public ArrayList<SuggestedWord> lookUp(String typed, boolean blockOffensive) {
        ArrayList<SuggestedWord> result = new ArrayList<>();
        ArrayList<SuggestedWord> slips = new ArrayList<>();
        if (TextUtils.isEmpty(typed)) {
            return result;
        }
        Locale locale = mLocale == null ? Locale.ROOT : mLocale;
        String prefix = typed.toLowerCase(locale);
        int lowest = Integer.MAX_VALUE;
        for (Map.Entry<String, Integer> entry : words.entrySet()) {
            String word = entry.getKey();
            // a frequency (0-255) as a candidate score, on the engine's scale (1,000,000 at the top)
            int score = entry.getValue() * (1000000 / 255);
            if (word.length() >= prefix.length() && word.regionMatches(true, 0, prefix, 0, prefix.length())) {
                int kind = word.length() == prefix.length() ? SuggestedWord.KIND_CORRECTION : SuggestedWord.KIND_COMPLETION;
                result.add(new SuggestedWord(word, "", score, kind, this, -1, -1));
                lowest = Math.min(lowest, score);
            } else if (oneSlipApart(word.toLowerCase(locale), prefix)) {
                slips.add(new SuggestedWord(word, "", score / 2, SuggestedWord.KIND_CORRECTION, this, -1, -1));
            }
        }
        for (SuggestedWord slip : slips) {
            slip.score = Math.min(slip.score, lowest - 1);
        }
        result.addAll(slips);
        result.sort((a, b) -> Integer.compare(b.score, a.score));
        while (result.size() > MAX_SUGGESTIONS) {
            result.remove(result.size() - 1);
        }
        return result;
    }

    // whether the typed text is the word with two neighbours swapped, or one letter missing, extra or wrong
    static boolean oneSlipApart(String word, String typed) {
        int wl = word.length(), tl = typed.length();
        if (Math.abs(wl - tl) > 1) {
            return false;
        }
        int i = 0;
        while (i < wl && i < tl && word.charAt(i) == typed.charAt(i)) {
            i++;
        }
        if (wl == tl) {
            return word.regionMatches(i + 1, typed, i + 1, wl - i - 1)
                    || i + 1 < wl && word.charAt(i) == typed.charAt(i + 1) && word.charAt(i + 1) == typed.charAt(i)
                    && word.regionMatches(i + 2, typed, i + 2, wl - i - 2);
        }
        return wl > tl ? word.regionMatches(i + 1, typed, i, tl - i) : typed.regionMatches(i + 1, word, i, wl - i);
    }

    /** The source of candidates that come from no dictionary (the typed word, resumed suggestions). */
    static final class Phony extends Dictionary {
        Phony(String type) {
            super(type);
        }
    }
}
