/*
 * Handles the remove button on a history entry. It reports the removal, deletes the word through
 * the presenter's model, and refreshes the history list so the row disappears. The listener must
 * be an EditorActionListener, because the presenter is reached through its owner.
 */
package app.search;

import android.view.View;

import com.bralerix.inputmethod.keyboard.search.SearchWord;

import app.search.ui.FunctionSearchPresenter;

public final class HistoryItemRemoveListener implements View.OnClickListener {
    public final SearchView2.HistoryListener listener;
    public final SearchWord word;

    public HistoryItemRemoveListener(SearchView2.HistoryListener l, SearchWord w, int i) {
        listener = l;
        word = w;
    }

    @Override
    public final void onClick(View view) {
        SearchView2.HistoryListener l = listener;
        if (l != null) {
            SearchWord w = word;
            FunctionSearchPresenter functionSearchPresenter = ((EditorActionListener) l).owner.presenter;
            functionSearchPresenter.model.reportHistoryItemRemove(functionSearchPresenter.context);
            functionSearchPresenter.model.deleteHistory(w);
            functionSearchPresenter.refreshHistory();
        }
    }
}
