/*
 * Provides a do-nothing InputListener in which each callback is empty and isBlocked and onKeyDown
 * return false, so nothing is blocked or consumed. Only onTextCommitted is non-final, so a
 * subclass can react to commits alone.
 */
package app.input2;

import result.SuggestionResult;

public class DefaultInputListener implements InputListener {
    @Override
    public final void onReset() {

    }

    @Override
    public final boolean isBlocked(String word) {
        return false;
    }

    @Override
    public void onTextCommitted(String word) {

    }

    @Override
    public final void onCandidatesChanged(SuggestionResult result, boolean autoCommit) {

    }

    @Override
    public final void onStartInput() {

    }

    @Override
    public final void onFinishInput() {

    }

    @Override
    public final void onUpdateCursor() {

    }

    @Override
    public final void onSelectionChanged(int newSelStart, int newSelEnd) {

    }

    @Override
    public final boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public final void onDestroy() {

    }
}
