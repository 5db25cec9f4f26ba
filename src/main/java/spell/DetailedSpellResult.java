package spell;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.util.ArrayList;

import result.SuggestionResult.SuggestedWord;

/**
 * The sentence model's answer for the word being typed: its candidates in model order (scored by
 * probability), and whether it judges the sentence so far to hold a typo (then auto-correction is allowed).
 */
public final class DetailedSpellResult {
    public final int[] typedCodes;
    public final ArrayList<SuggestedWord> corrections = new ArrayList<>();
    public final boolean isExact;
    public final boolean isBlocked;
    public final Boolean allowAutoCorrect;

    public DetailedSpellResult(String[] words, double[] probabilities, int[] indexes, boolean isPrediction,
                               Boolean lastWordIsTypo, Dictionary dictionary) {
        int count = 0;
        while (count < words.length && words[count] != null && !words[count].isEmpty()) {
            corrections.add(new SuggestedWord(words[count], "", (int) (probabilities[count] * 1000000),
                    SuggestedWord.KIND_CORRECTION, dictionary == null ? Dictionary.DICTIONARY_MAIN : dictionary, -1, -1));
            count++;
        }
        this.typedCodes = java.util.Arrays.copyOf(indexes, count);
        this.isExact = isPrediction;
        this.isBlocked = false;
        this.allowAutoCorrect = lastWordIsTypo;
    }
}
