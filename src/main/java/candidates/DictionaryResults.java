package candidates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import result.SuggestionResult.SuggestedWord;
import result.SuggestionSet;
import spell.DetailedSpellResult;

/** The candidates of each dictionary type for one look-up, with the sentence model's check. */
public final class DictionaryResults {
    public static final Set<String> MAIN_GROUP = new HashSet<>(Arrays.asList("main", "user", "contacts"));
    public static final Set<String> SECONDARY_GROUP = new HashSet<>(Arrays.asList("history", "main_emoji"));

    public final ConcurrentHashMap<String, ArrayList<SuggestedWord>> suggestionsByType;
    public final boolean beginsSentence;
    public DetailedSpellResult spellResult;

    public DictionaryResults(ConcurrentHashMap<String, ArrayList<SuggestedWord>> suggestionsByType, boolean beginsSentence) {
        this.suggestionsByType = suggestionsByType;
        this.beginsSentence = beginsSentence;
    }

    // the candidates of the dictionary types not in the given set (all of them for an empty set)
    public SuggestionSet mergeSuggestions(Set<String> excluded) {
        SuggestionSet set = new SuggestionSet();
        for (Map.Entry<String, ArrayList<SuggestedWord>> entry : suggestionsByType.entrySet()) {
            if (!excluded.contains(entry.getKey())) {
                set.addAll(entry.getValue());
            }
        }
        return set;
    }
}
