/*
 * Handles a tap on a history entry's text. It puts the entry into the search field, reports the
 * click through the presenter's model, and then submits the search. The steps run in that order so
 * the submit sees the new text. Nothing happens when no listener was given.
 */
package app.search;

import android.view.View;

import com.bralerix.inputmethod.keyboard.search.SearchWord;

import app.search.ui.FunctionSearchPresenter;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final SearchView2.HistoryListener listener;
    public final SearchWord word;

    public HistoryItemClickListener(SearchView2.HistoryListener l, SearchWord w) {
        listener = l;
        word = w;
    }

    @Override
    public final void onClick(View view) {
        SearchView2.HistoryListener l = listener;
        if (l != null) {
            SearchWord w = word;
            FunctionSearchPresenter functionSearchPresenter = ((EditorActionListener) l).owner.presenter;
            ((SearchView2) functionSearchPresenter.contract).setSearchContent(w.text);
            functionSearchPresenter.model.reportHistoryItemClick(w, functionSearchPresenter.context);
            functionSearchPresenter.onSearchSubmit();
        }
    }
}
