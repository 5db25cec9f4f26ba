package maindict;

import com.android.inputmethod.core.dictionary.internal.Dictionary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import result.SuggestionResult.SuggestedWord;

/** The main dictionary of a language made of several parts (files, Hinglish): asked together. */
public final class DictionaryGroup extends Dictionary {
    public final LinkedList<Dictionary> dictionaries = new LinkedList<>();

    public DictionaryGroup(Collection<Dictionary> dictionaries) {
        super("main");
        this.dictionaries.addAll(dictionaries);
        if (!this.dictionaries.isEmpty()) {
            mLocale = this.dictionaries.getFirst().mLocale;
        }
    }

    @Override
    public boolean isAvailable() {
        for (Dictionary dictionary : dictionaries) {
            if (dictionary.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getFrequency(String word) {
        int max = -1;
        for (Dictionary dictionary : dictionaries) {
            max = Math.max(max, dictionary.getFrequency(word));
        }
        return max;
    }

    @Override
    public ArrayList<SuggestedWord> lookUp(String typed, boolean blockOffensive) {
        ArrayList<SuggestedWord> result = new ArrayList<>();
        for (Dictionary dictionary : dictionaries) {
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
        for (Dictionary dictionary : dictionaries) {
            dictionary.close();
        }
    }
}
