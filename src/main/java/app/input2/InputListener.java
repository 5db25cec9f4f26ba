/*
 * Defines callbacks for the input lifecycle, candidate changes, commits, cursor moves and key
 * presses. CandidateSelectListener calls onTextCommitted on weakly held instances when it keeps
 * suggestions.
 */
package app.input2;

import result.SuggestionResult;

public interface InputListener {
    void onReset();

    boolean isBlocked(String word);

    void onTextCommitted(String word);

    public void onCandidatesChanged(SuggestionResult result, boolean autoCommit);

    void onStartInput();

    void onFinishInput();

    void onUpdateCursor();

    void onSelectionChanged(int newSelStart, int newSelEnd);

    boolean onKeyDown(int keyCode);

    void onDestroy();

}
