package maindict;

import com.android.inputmethod.core.dictionary.internal.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import result.SuggestionResult.SuggestedWord;

/** The main dictionary of a language made of several parts (files, Hinglish): asked together. */
public final class DictionaryGroup extends a_2 {
    public final LinkedList<a_2> dictionaries = new LinkedList<>();

    public DictionaryGroup(Collection<a_2> dictionaries) {
        super("main");
        this.dictionaries.addAll(dictionaries);
        if (!this.dictionaries.isEmpty()) {
            mLocale = this.dictionaries.getFirst().mLocale;
        }
    }

    @Override
    public boolean isAvailable() {
        for (a_2 dictionary : dictionaries) {
            if (dictionary.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getFrequency(String word) {
        int max = -1;
        for (a_2 dictionary : dictionaries) {
            max = Math.max(max, dictionary.getFrequency(word));
        }
        return max;
    }

    @Override
    public ArrayList<SuggestedWord> lookUp(String typed, boolean blockOffensive) {
        ArrayList<SuggestedWord> result = new ArrayList<>();
        for (a_2 dictionary : dictionaries) {
            ArrayList<SuggestedWord> words = dictionary.lookUp(typed, blockOffensive);
            if (words != null) {
                result.addAll(words);
            }
        }
        result.sort((a, b) -> Integer.compare(b.score, a.score));
        return result;
    }

    @Override
    public void close() {
        for (a_2 dictionary : dictionaries) {
            dictionary.close();
        }
    }
}
