package app.input2;

import result.SuggestionResult;

/** Told when a candidate on the suggestion strip is tapped (x: its place on the strip). */
public interface AdScene {
    void onCandidateSelected(int x, SuggestionResult.SuggestedWord word);
}
