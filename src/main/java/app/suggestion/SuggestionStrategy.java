/*
 * Turns dictionary lookups into a ranked suggestion list with casing and auto-correction
 * decisions, leaving the lookups themselves to subclasses. buildSuggestions uses
 * getDictionarySuggestions for batch input and collectCandidates for all other input. It then
 * applies capitalization, removes duplicate words and drops very low scores. In the non-batch path
 * it also reads a cached auto-correction threshold from the settings and merges the spell-check
 * corrections with the main and history results. Finally it puts the typed word first and sets the
 * flags in the SuggestionResult. Locale and dictionary-path changes are forwarded to the shared
 * DictionaryFacilitator.
 */
package app.suggestion;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.inputmethod.keyboard.ProximityInfo;
import com.ikeyboard.theme.zombie.skull.R;

import candidates.DictionaryResults;
import app.input2.TextInputSession;
import app.dictionary.DictionaryFacilitator;
import app.engine.DictionaryEngine;
import app.engine.ViewStack;
import app.engine.WordFormatter;
import app.input.InputState;
import app.input2.TextInputSession;
import util.Logger;
import ngram.SuggestionRequest;
import result.SuggestionResult;
import result.SuggestionResult.SuggestedWord;
import result.SuggestionSet;
import service.ServiceManager;
import service.ServiceType;
import app.startup.AppSettings;
import spell.DetailedSpellResult;
import textutil.ModelFlags;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public abstract class SuggestionStrategy implements DictionaryEngine {
    public String lastInput = "";
    public Context appContext;
    public DictionaryFacilitator dictionaryFacilitator;

    public SuggestionStrategy(@NonNull Context context, @NonNull DictionaryFacilitator dictionaryFacilitator) {
        // Only the application context is stored, so the strategy does not keep the passed-in
        // context alive.
        this.appContext = context.getApplicationContext();
        this.dictionaryFacilitator = dictionaryFacilitator;
    }

    /**
     * buildSuggestions calls this only for batch input. It must return a SuggestionSet, possibly
     * empty, because the result is copied into a list without a null check.
     */
    public abstract SuggestionSet getDictionarySuggestions(InputState inputState, TextInputSession textInputSession, ViewStack viewStack, ProximityInfo proximityInfo, SuggestionRequest suggestionRequest);

    /**
     * buildSuggestions calls this for non-batch input and reads the result's spellResult,
     * beginsSentence and suggestionsByType. It must not return null there.
     */
    public abstract DictionaryResults collectCandidates(InputState inputTypeState, TextInputSession composingContext, ViewStack viewStack, ProximityInfo proximityInfo, SuggestionRequest suggestionRequest);

    @Override
    public void onDestroy() {}

    @Override
    public void setFallbackLocale(Locale locale) {}

    @Override
    public void setDictionaryPath(String str, String str2) {
        this.dictionaryFacilitator.resetDictionary(str, str2);
    }

    @Override
    public void setLocale(Locale locale) {
        this.dictionaryFacilitator.initDictionary(locale);
    }

    /**
     * iArr is wrapped in the SuggestionRequest together with the offensive-word setting. i is
     * passed unchanged into the returned SuggestionResult.
     */
    public final SuggestionResult buildSuggestions(InputState inputState, TextInputSession textInputSession, ViewStack viewStack, ProximityInfo proximityInfo, int[] iArr, int i) {
        InputState inputState2 = inputState;
        ServiceType serviceType = ServiceType.SERVICE_SETTING;
        if (inputState.isBatchMode) {
            AppSettings batchSettings = (AppSettings) ServiceManager.getService(serviceType);
            SuggestionSet dictionarySuggestions = getDictionarySuggestions(inputState, textInputSession, viewStack, proximityInfo, new SuggestionRequest(batchSettings.shouldBlockOffensive(), iArr));
            ArrayList<SuggestedWord> batchList = new ArrayList<>(dictionarySuggestions);
            int batchSize = batchList.size();
            int batchCapsMode = inputState.keyboardMode;
            // Keyboard modes 5 and 1 capitalize the first letter. Modes 7 and 3, or an
            // all-uppercase input state, capitalize every letter.
            boolean batchFirstUpper = batchCapsMode == 5 || batchCapsMode == 1;
            boolean batchAllUpper = inputState.isAllUpperCase() || inputState.keyboardMode == 7 || inputState.keyboardMode == 3;
            if (batchFirstUpper || batchAllUpper) {
                for (int i1 = 0; i1 < batchSize; i1++) {
                    batchList.set(i1, WordFormatter.decorateWord(batchList.get(i1), this.dictionaryFacilitator.dictionaryGroup.locale, batchAllUpper, batchFirstUpper, 0));
                }
            }
            // A top candidate equal to the previous batch word is moved to the second place
            if (batchList.size() > 1 && TextUtils.equals(batchList.get(0).word, inputState.previousBatchWord)) {
                // remove(0) followed by add(1) swaps the first two entries. For example, [the,
                // then, them] with previous batch word "the" becomes [then, the, them].
                batchList.add(1, batchList.remove(0));
            }
            try {
                // Drop duplicates, keeping the one with the higher score
                if (batchList.size() > 1) {
                    for (int i1 = 1; i1 < batchList.size(); i1++) {
                        SuggestedWord current = batchList.get(i1);
                        for (int i2 = 0; i2 < i1; i2++) {
                            SuggestedWord earlier = batchList.get(i2);
                            String currentWord = current.word;
                            if (currentWord != null) {
                                String earlierWord = earlier.word;
                                if (earlierWord != null && currentWord.equals(earlierWord)) {
                                    // On equal scores the earlier entry is removed and the later
                                    // one kept. Stepping i1 back after either removal keeps the
                                    // outer scan on the right element. Example: [a:50, b:40, a:70]
                                    // becomes [b:40, a:70]. Entries with a null word are never
                                    // compared.
                                    if (current.score < earlier.score) {
                                        i2 = i1;
                                    }
                                    batchList.remove(i2);
                                    i1--;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure during deduplication is only logged, and the list is used as the pass
                // left it.
                Logger.logException(e);
            }
            // The scan runs backwards so each removal shifts only entries already checked. Scores
            // below -2000000000 never reach the result.
            for (int i1 = batchList.size() - 1; i1 >= 0; i1--) {
                if (batchList.get(i1).score < -2000000000) {
                    batchList.remove(i1);
                }
            }
            return new SuggestionResult(batchList, true, false, false, false, false, i);
        }
        int trailingCount = inputState.trailingCharCount;
        String typedWord = inputState.getTypedWord();
        String substring;
        // substring is the typed word minus its trailing characters, used for every
        // auto-correction comparison. For example, "hello!!" with two trailing characters gives
        // "hello". If the word is no longer than the trailing count, it is used whole.
        if (trailingCount > 0 && typedWord.length() > trailingCount) {
            substring = typedWord.substring(0, typedWord.length() - trailingCount);
        } else {
            substring = typedWord;
        }
        if (trailingCount > 0) {
            // Trailing characters are stripped from a copy, so the caller's InputState keeps its
            // full typed word while the lookups see the shortened one.
            inputState2 = new InputState(inputState);
            for (int i3 = trailingCount - 1; i3 >= 0; i3--) {
                inputState2.deleteLastChar();
            }
        }
        AppSettings appSettings = (AppSettings) ServiceManager.getService(serviceType);
        boolean blockOffensive = appSettings.shouldBlockOffensive();
        float threshold = appSettings.autoCorrectionThreshold;
        // The threshold is read lazily from the preferences and cached in the settings
        if (threshold == -1.0F) {
            String indexString = AppSettings.getPrefString(appSettings.prefs, appSettings.context.getString(R.string.auto_correction_threshold_mode_index_modest));
            String[] stringArray = appSettings.context.getResources().getStringArray(R.array.auto_correction_threshold_values);
            try {
                int parseInt = Integer.parseInt(indexString);
                // The preference value is an index into the threshold array. "floatMaxValue" maps
                // to Float.MAX_VALUE and "floatNegativeInfinity" maps to negative infinity. Any
                // other entry is parsed as a float.
                if (parseInt >= 0 && parseInt < stringArray.length) {
                    String value = stringArray[parseInt];
                    if (!"floatMaxValue".equals(value)) {
                        if ("floatNegativeInfinity".equals(value)) {
                            threshold = Float.NEGATIVE_INFINITY;
                        } else {
                            threshold = Float.parseFloat(value);
                        }
                    } else {
                        threshold = Float.MAX_VALUE;
                    }
                } else {
                    threshold = Float.MAX_VALUE;
                }
            } catch (NumberFormatException e) {
                // A non-integer index, an out-of-range index or an entry Float.parseFloat rejects
                // all give Float.MAX_VALUE.
                threshold = Float.MAX_VALUE;
            }
            // Storing the result skips this parsing on later calls. An entry that parses to
            // exactly -1.0 would look unset and be parsed again each time.
            appSettings.autoCorrectionThreshold = threshold;
        }
        DictionaryResults collectCandidates = collectCandidates(inputState2, textInputSession, viewStack, proximityInfo, new SuggestionRequest(blockOffensive, iArr));
        Locale locale = this.dictionaryFacilitator.dictionaryGroup.locale;
        DetailedSpellResult detailedSpellResult = collectCandidates.spellResult;
        SuggestionSet suggestionSet;
        // The spell-check path runs only when a spell result exists with typed codes and at least
        // one correction. Otherwise the fallback branch at the end pools every dictionary's
        // results.
        if (detailedSpellResult != null && detailedSpellResult.typedCodes.length != 0 && !detailedSpellResult.corrections.isEmpty()) {
            if (collectCandidates.beginsSentence) {
                suggestionSet = collectCandidates.mergeSuggestions(new TreeSet<>());
                ArrayList<SuggestedWord> list = collectCandidates.suggestionsByType.get("history");
                ArrayList<SuggestedWord> corrections = detailedSpellResult.corrections;
                if (list != null && list.size() > 1 && corrections != null && corrections.size() > 1) {
                    SuggestedWord lastHistory = list.get(list.size() - 1);
                    SuggestedWord firstCorrection = corrections.get(0);
                    // The last history entry is added only when it beats the first correction by
                    // more than 15 percent. For example, 1000 is compared with 800 × 1.15 = 920
                    // and is added.
                    if (lastHistory.score > firstCorrection.score * 1.15) {
                        suggestionSet.add(lastHistory);
                    }
                }
                if (corrections != null) {
                    suggestionSet.addAll(corrections);
                }
            } else {
                suggestionSet = collectCandidates.mergeSuggestions(DictionaryResults.MAIN_GROUP);
                ArrayList<SuggestedWord> list2 = collectCandidates.suggestionsByType.get("main");
                SuggestedWord suggestedWord2;
                boolean isKind3;
                boolean containsSpace;
                boolean lastAutoCorrects;
                if (list2 != null && !list2.isEmpty()) {
                    // The last entry of the "main" list is the one weighed against the first
                    // correction. Its kind, whether it holds a space, and whether it would
                    // auto-correct all decide the ranking below.
                    suggestedWord2 = list2.get(list2.size() - 1);
                    isKind3 = suggestedWord2.getKind() == 3;
                    containsSpace = suggestedWord2.word.contains(" ");
                    lastAutoCorrects = ModelFlags.shouldAutoCorrect(suggestedWord2, substring, threshold, blockOffensive, locale);
                } else {
                    suggestedWord2 = null;
                    isKind3 = false;
                    containsSpace = false;
                    lastAutoCorrects = false;
                }
                ArrayList<SuggestedWord> list3 = detailedSpellResult.corrections;
                SuggestedWord suggestedWord3 = list3.get(0);
                boolean a2 = ModelFlags.shouldAutoCorrect(suggestedWord3, substring, threshold, blockOffensive, locale);
                // The corrections go in on their own only when the main entry is not kind 3, the
                // spell result is not blocked, and the correction would auto-correct, is exact, or
                // the main entry neither auto-corrects nor holds a space. The typed word must also
                // be at most one character longer than the correction. For example, "helo" against
                // "hello" passes, but "hellooo" against "hello" does not.
                if (!isKind3 && !detailedSpellResult.isBlocked && (a2 || detailedSpellResult.isExact || !lastAutoCorrects && !containsSpace) && typedWord.length() - suggestedWord3.word.length() <= 1) {
                    suggestionSet.addAll(list3);
                } else {
                    int i4 = suggestedWord3.score;
                    if (suggestedWord2 != null) {
                        // The main entry's own score is raised in place to one above the first
                        // correction's. For example, 300 against 500 becomes 501, and the change
                        // is also seen by the "main" list it came from.
                        if (suggestedWord2.score < i4) {
                            suggestedWord2.score = i4 + 1;
                        }
                        suggestionSet.add(suggestedWord2);
                    }
                    suggestionSet.addAll(list3);
                }
                Boolean allowAutoCorrect = detailedSpellResult.allowAutoCorrect;
                boolean canAutoCorrect;
                // A null allowAutoCorrect counts as permission, and auto-correction is then judged
                // on the top entry of the merged set.
                if (allowAutoCorrect != null ? allowAutoCorrect.booleanValue() : true) {
                    SuggestedWord first;
                    if (suggestionSet.isEmpty()) {
                        first = null;
                    } else {
                        first = suggestionSet.first();
                    }
                    canAutoCorrect = first != null ? ModelFlags.shouldAutoCorrect(first, substring, threshold, blockOffensive, locale) : false;
                } else {
                    SuggestionSet a3 = collectCandidates.mergeSuggestions(DictionaryResults.SECONDARY_GROUP);
                    SuggestedWord suggestedWord;
                    if (a3.isEmpty()) {
                        suggestedWord = null;
                    } else {
                        suggestedWord = a3.first();
                    }
                    // first() is safe here because both branches above added the non-empty
                    // corrections list.
                    int i5 = suggestionSet.first().score;
                    if (suggestedWord != null && i5 < Integer.MAX_VALUE) {
                        canAutoCorrect = ModelFlags.shouldAutoCorrect(suggestedWord, substring, threshold, blockOffensive, locale);
                    } else {
                        canAutoCorrect = false;
                    }
                    // A secondary suggestion that may auto-correct but scores lower is added as a
                    // copy scoring one above the top entry. The original object is left unchanged,
                    // and since the score is below Integer.MAX_VALUE here the increment cannot
                    // overflow.
                    if (canAutoCorrect && suggestedWord.score < i5) {
                        SuggestedWord copy = new SuggestedWord(suggestedWord);
                        i5++;
                        copy.score = i5;
                        suggestionSet.add(copy);
                    }
                }
                suggestionSet.canAutoCorrect = canAutoCorrect;
            }
        } else {
            suggestionSet = new SuggestionSet();
            // Without a usable spell result, every dictionary's list is pooled and auto-correction
            // is judged on the top entry alone.
            for (ArrayList<SuggestedWord> addAll : collectCandidates.suggestionsByType.values()) {
                suggestionSet.addAll(addAll);
            }
            SuggestedWord first;
            if (suggestionSet.isEmpty()) {
                first = null;
            } else {
                first = suggestionSet.first();
            }
            if (first != null) {
                suggestionSet.canAutoCorrect = ModelFlags.shouldAutoCorrect(first, substring, threshold, blockOffensive, locale);
            }
        }
        SuggestedWord suggestedWord4;
        if (suggestionSet.isEmpty()) {
            suggestedWord4 = null;
        } else {
            suggestedWord4 = suggestionSet.first();
        }
        String str = suggestedWord4 == null ? null : suggestedWord4.word;
        boolean z = suggestedWord4 != null && suggestedWord4.isPreferred;
        boolean z2 = suggestedWord4 != null && suggestedWord4.isKindOf(7);
        String str2;
        if (!suggestionSet.isEmpty() && suggestionSet.first().isKindOf(3)) {
            str2 = suggestionSet.first().word;
        } else {
            str2 = null;
        }
        // The typed text counts as replaceable when a kind-3 top suggestion differs from it. It
        // also counts when it is longer than one character and the top suggestion is preferred or
        // the dictionary rejects it. The negation of this flag is passed to SuggestionResult.
        boolean z3 = (str2 != null && !str2.equals(substring)) || (substring.length() > 1 && (z || !this.dictionaryFacilitator.isValidWord(substring, inputState.isFirstCharCapitalized)));
        boolean z4;
        // Auto-correction also requires composing input with no digits, input that is neither
        // resumed nor marked as disabled, a non-empty set, an available main dictionary and a top
        // suggestion not of kind 7. Only then is the set's canAutoCorrect used.
        if (appSettings.isAutoCorrectEnabled() && z3 && inputState.isComposingWord() && !suggestionSet.isEmpty() && !(inputState.digitCount > 0) && !inputState.isResumed() && !inputState.autoCorrectDisabled) {
            com.android.inputmethod.core.dictionary.internal.Dictionary mainDictionary = this.dictionaryFacilitator.dictionaryGroup.getDictionary("main");
            if (mainDictionary != null && mainDictionary.isAvailable() && !z2) {
                z4 = suggestionSet.canAutoCorrect;
            } else {
                z4 = false;
            }
        } else {
            z4 = false;
        }
        ArrayList<SuggestedWord> arrayList = new ArrayList<>(suggestionSet);
        int size3 = arrayList.size();
        int capsMode = inputState.keyboardMode;
        boolean z5 = inputState.isFirstCharCapitalized || capsMode == 5 || capsMode == 1;
        boolean z6 = inputState.isAllUpperCase() || inputState.keyboardMode == 7 || inputState.keyboardMode == 3;
        // Unlike the batch path, the trailing-character count is passed to decorateWord, so
        // entries are decorated even in lowercase when trailing characters exist.
        if (z5 || z6 || trailingCount != 0) {
            for (int i6 = 0; i6 < size3; i6++) {
                arrayList.set(i6, WordFormatter.decorateWord(arrayList.get(i6), this.dictionaryFacilitator.dictionaryGroup.locale, z6, z5, trailingCount));
            }
        }
        if (!TextUtils.isEmpty(typedWord)) {
            // First-letter capitalization takes precedence over all caps. The typed word shown
            // here keeps its trailing characters, unlike substring.
            String shownWord = z5 ? typedWord.substring(0, 1).toUpperCase() + typedWord.substring(1) : z6 ? typedWord.toUpperCase() : typedWord;
            // With Integer.MAX_VALUE as its score, the typed entry at index 0 survives any
            // duplicate scoring lower in the pass below. Only an equal-scoring duplicate replaces
            // it.
            arrayList.add(0, new SuggestedWord(shownWord, "", Integer.MAX_VALUE, 0, com.android.inputmethod.core.dictionary.internal.Dictionary.DICTIONARY_USER_TYPED, -1, -1));
        }
        // Drop duplicates, keeping the one with the higher score
        if (arrayList.size() > 1) {
            for (int i7 = 1; i7 < arrayList.size(); i7++) {
                SuggestedWord suggestedWord5 = arrayList.get(i7);
                int i8 = 0;
                while (i8 < i7) {
                    SuggestedWord suggestedWord6 = arrayList.get(i8);
                    if (!suggestedWord5.word.equals(suggestedWord6.word)) {
                        i8++;
                        continue;
                    }
                    // Here words are compared without a null check, so every entry must carry a
                    // non-null word.
                    if (suggestedWord5.score < suggestedWord6.score) {
                        i8 = i7;
                    }
                    arrayList.remove(i8);
                    i7--;
                    break;
                }
            }
        }
        // When the preferred top suggestion matches the typed word apart from case and
        // auto-correction is on, the entries at indices 0 and 1 trade places. The typed entry
        // moves to second place.
        if (z && z4 && typedWord.equalsIgnoreCase(str) && arrayList.size() > 1) {
            SuggestedWord suggestedWord7 = arrayList.get(0);
            arrayList.set(0, arrayList.get(1));
            arrayList.set(1, suggestedWord7);
        }
        return new SuggestionResult(arrayList, !z3, z4, false, false, !inputState.isComposingWord(), i);
    }

    public final boolean isKnownWord(String str) {
        // The word is checked with the first-character-capitalized flag set to true.
        return this.dictionaryFacilitator.isValidWord(str, true);
    }

    public final void addWord(String str) {
        this.dictionaryFacilitator.resetDictionary(str, "");
    }
}
