package result;

import java.util.TreeSet;

import result.SuggestionResult.SuggestedWord;

/** Dictionary candidates, best score first (equal scores by word). */
public final class SuggestionSet extends TreeSet<SuggestedWord> {
    public boolean canAutoCorrect;

    public SuggestionSet() {
        super((a, b) -> a.score != b.score ? Integer.compare(b.score, a.score) : a.word.compareTo(b.word));
    }
}
