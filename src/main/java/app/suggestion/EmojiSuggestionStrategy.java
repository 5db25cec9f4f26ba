/*
 * Provides a suggestion strategy whose dictionary lookups are conditioned on up to three preceding
 * words. createSession parses the last sentence before the cursor into a three-slot PreviousWords
 * context. It marks a sentence start where the text or a sentence ends, and wraps the context in a
 * ViewStack. collectCandidates and getDictionarySuggestions both query each of the first four
 * dictionary types except "main_emoji". Each query uses that type's context from the ViewStack,
 * and outside batch mode history results are passed to the facilitator. collectCandidates keeps
 * the results keyed by dictionary type and getDictionarySuggestions pools them into one
 * SuggestionSet.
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
import ngram.InputPointers;
import ngram.PreviousWords;
import ngram.PreviousWords.WordInfo;
import ngram.SuggestionContext;
import ngram.SuggestionRequest;
import result.SuggestionResult.SuggestedWord;
import result.SuggestionSet;
import service.ServiceManager;
import service.ServiceType;
import app.startup.AppSettings;
import textutil.CharClasses;
import util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class EmojiSuggestionStrategy extends SuggestionStrategy {
    @Override
    public final ViewStack createSession(InputState inputState, ComposingState composingState, TextInputSession textInputSession) {
        AppSettings appSettings = (AppSettings) ServiceManager.getService(ServiceType.SERVICE_SETTING);
        if (appSettings.isContextPredictionEnabled()) {
            appSettings.getSeparators();
            // i is the offset from the end of the token array to the newest context word. While a
            // word is being composed, the last token is skipped and the context starts one token
            // further back.
            int i = inputState.isComposingWord() ? 2 : 1;
            // The 1024-character read only decides whether any text is available. The words
            // themselves come from the last 40 characters, so any text older than that never
            // reaches the context.
            CharSequence textBefore = textInputSession.getCachedTextBeforeCursor(1024);
            PreviousWords previousWords;
            if (textBefore == null) {
                previousWords = PreviousWords.EMPTY;
            } else {
                CharSequence l = textInputSession.getCachedTextBeforeCursor(40);
                int[] separators = CharClasses.SEPARATORS;
                if (l == null) {
                    previousWords = PreviousWords.EMPTY;
                } else {
                    // Only the last sentence piece is split into words, so words before a sentence
                    // boundary never enter the context. Pattern.split returns an empty array when
                    // the text is made up only of pattern matches, and that case goes to the
                    // sentence-start branch below.
                    String[] split = CharClasses.SENTENCE_PATTERN.split(l);
                    if (split.length != 0) {
                        String[] split2 = CharClasses.WORD_PATTERN.split(split[split.length - 1]);
                        // Each slot starts as WordInfo.EMPTY. A break leaves the current slot and
                        // every older slot EMPTY unless the branch sets it first.
                        WordInfo[] partArr = new WordInfo[3];
                        Arrays.fill(partArr, WordInfo.EMPTY);
                        // Walk back over up to three previous words, stopping at sentence or word boundaries
                        for (int i2 = 0; i2 < 3; i2++) {
                            // Slot i2 takes the token i + i2 places from the end. For example,
                            // with two tokens and i = 1, slot 0 takes token 1 and slot 1 takes
                            // token 0. Slot 2 then gets index -1 and becomes
                            // BEGINNING_OF_SENTENCE.
                            int length = split2.length - i - i2;
                            int i3 = length + 1;
                            // The token just after the candidate is checked first. If it starts
                            // with a separator, the walk stops before the candidate is taken.
                            if (i3 >= 0 && i3 < split2.length) {
                                String nextWord = split2[i3];
                                if (!nextWord.isEmpty()) {
                                    char firstChar = nextWord.charAt(0);
                                    // Arrays.binarySearch needs the CharClasses arrays sorted in
                                    // ascending order, or the membership tests here and below can
                                    // miss characters.
                                    if (Arrays.binarySearch(CharClasses.SEPARATORS, firstChar) >= 0) {
                                        break;
                                    }
                                }
                            }
                            // An index below zero means the walk has gone past the first token of
                            // the sentence, so this slot records a sentence start.
                            if (length < 0) {
                                partArr[i2] = WordInfo.BEGINNING_OF_SENTENCE;
                                break;
                            }
                            String word = split2[length];
                            int wordLength = word.length();
                            if (wordLength <= 0) {
                                partArr[i2] = WordInfo.BEGINNING_OF_SENTENCE;
                                break;
                            }
                            wordLength--;
                            char charAt = word.charAt(wordLength);
                            // A word ending in a sentence terminator closes the previous sentence,
                            // so the slot becomes a sentence start instead of that word. Other
                            // punctuation or a separator at the end stops the walk and leaves the
                            // slot EMPTY.
                            if (Arrays.binarySearch(CharClasses.SENTENCE_TERMINATORS, charAt) >= 0) {
                                partArr[i2] = WordInfo.BEGINNING_OF_SENTENCE;
                                break;
                            }
                            if (Arrays.binarySearch(CharClasses.PUNCTUATION, charAt) >= 0
                                    || Arrays.binarySearch(CharClasses.SEPARATORS, charAt) >= 0) {
                                break;
                            }
                            partArr[i2] = new WordInfo(word);
                        }
                        previousWords = new PreviousWords(3, partArr);
                    } else {
                        previousWords = new PreviousWords(3, WordInfo.BEGINNING_OF_SENTENCE);
                    }
                }
            }
            return new ViewStack(previousWords);
        }
        // Without context prediction, no composing state gives a context of size 0. Any other
        // state is treated as the start of a sentence.
        PreviousWords previousWords = ComposingState.EMPTY == composingState ? new PreviousWords(0, WordInfo.EMPTY) : PreviousWords.SENTENCE_START;
        return new ViewStack(previousWords);
    }

    @Override
    public DictionaryResults collectCandidates(InputState inputTypeState, TextInputSession composingContext, ViewStack viewStack, ProximityInfo proximityInfo, SuggestionRequest suggestionRequest) {
        DictionaryFacilitator dictionaryFacilitator = this.dictionaryFacilitator;
        InputState inputState = (InputState) inputTypeState;
        SuggestionContext suggestionContext = new SuggestionContext(inputState.pointers, inputState.isBatchMode, inputState.composingBuffer.toString());
        long j = proximityInfo.m;
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap<>();
        // The same one-element array goes to every dictionary call, so any value a dictionary
        // writes into it is seen by the dictionaries queried after it.
        float[] fArr = {-1.0F};
        String[] dictionaryTypes = DictionaryFacilitator.DICTIONARY_TYPES;
        for (int i = 0; i < 4; i++) {
            String str = dictionaryTypes[i];
            // "main_emoji" is never queried here, even when the group holds a dictionary of that
            // type.
            if (!str.equals("main_emoji")) {
                com.android.inputmethod.core.dictionary.internal.Dictionary dictionary = dictionaryFacilitator.dictionaryGroup.dictionaries.get(str);
                if (dictionary != null) {
                    PreviousWords previousWords = viewStack.getPreviousWords(str);
                    ArrayList<SuggestedWord> suggestions = dictionary.getSuggestions(suggestionContext, previousWords, j, suggestionRequest, 0, 1.0F, fArr);
                    // Only non-empty lists enter the map, so a missing key means the type has no
                    // dictionary or it returned nothing. History results are passed to
                    // processHistorySuggestions before storing, except in batch mode.
                    if (suggestions != null && suggestions.size() != 0) {
                        if ("history".equals(str) && !suggestionContext.isBatchMode) {
                            dictionaryFacilitator.processHistorySuggestions(suggestions, previousWords, suggestionContext);
                        }
                        concurrentHashMap.put(str, suggestions);
                    }
                }
            }
        }
        PreviousWords context = (PreviousWords) viewStack.stack;
        // The flag is true only when the context holds at least one slot and its newest slot is a
        // sentence start. A size-0 context gives false.
        return new DictionaryResults(concurrentHashMap, context.size > 0 && context.words[0].isBeginningOfSentence);
    }

    @Override
    public SuggestionSet getDictionarySuggestions(InputState inputState, TextInputSession textInputSession, ViewStack viewStack, ProximityInfo proximityInfo, SuggestionRequest suggestionRequest) {
        DictionaryFacilitator dictionaryFacilitator = this.dictionaryFacilitator;
        InputPointers pointers = inputState.pointers;
        boolean isBatchMode = inputState.isBatchMode;
        String typedText = inputState.composingBuffer.toString();
        SuggestionContext suggestionContext = new SuggestionContext(pointers, isBatchMode, typedText);
        // viewStack.stack is cast to PreviousWords, so the ViewStack must come from createSession
        // or hold a PreviousWords there in the same way.
        PreviousWords context = (PreviousWords) viewStack.stack;
        int contextSize = context.size;
        int i = 0;
        if (contextSize > 0) {
            boolean beginsSentence = context.words[0].isBeginningOfSentence;
        }
        SuggestionSet suggestionSet = new SuggestionSet();
        long j = proximityInfo.m;
        float[] fArr = {-1.0F};
        com.android.inputmethod.core.dictionary.internal.Dictionary blocking = dictionaryFacilitator.dictionaryGroup.dictionaries.get("blocking");
        if (!isBatchMode && blocking != null && DateUtils.blockingEnabled) {
            if (blocking.getSuggestions(suggestionContext, viewStack.getPreviousWords("blocking"), proximityInfo.m, suggestionRequest, 0, 1.0F, fArr) == null) {
                new ArrayList<>();
            }
        } else {
            new ArrayList<>();
        }
        String[] dictionaryTypes = DictionaryFacilitator.DICTIONARY_TYPES;
        // The dictionaries are queried just as in collectCandidates, but every list goes into one
        // SuggestionSet, so the results lose which dictionary type produced them.
        for (; i < 4; i++) {
            String str = dictionaryTypes[i];
            if (!str.equals("main_emoji")) {
                com.android.inputmethod.core.dictionary.internal.Dictionary dictionary = dictionaryFacilitator.dictionaryGroup.dictionaries.get(str);
                if (dictionary != null) {
                    PreviousWords previousWords = viewStack.getPreviousWords(str);
                    ArrayList<SuggestedWord> suggestions2 = dictionary.getSuggestions(suggestionContext, previousWords, j, suggestionRequest, 0, 1.0F, fArr);
                    if (suggestions2 != null && suggestions2.size() != 0) {
                        if ("history".equals(str) && !suggestionContext.isBatchMode) {
                            dictionaryFacilitator.processHistorySuggestions(suggestions2, previousWords, suggestionContext);
                        }
                        suggestionSet.addAll(suggestions2);
                    }
                }
            }
        }
        return suggestionSet;
    }

    public EmojiSuggestionStrategy(@NonNull Context context, @NonNull DictionaryFacilitator dictionaryFacilitator) {
        super(context, dictionaryFacilitator);
    }
}
