/*
 * Handles the fill button on a history entry. Instead of searching, it reloads input on the shared
 * InputManager, commits the entry's text directly, and then places the cursor in the search field.
 */
package app.search;

import android.text.TextUtils;
import android.view.View;

import com.bralerix.inputmethod.keyboard.search.SearchWord;

import app.input2.InputManager;
import app.search.ui.FunctionSearchPresenter;

public final class HistoryItemFillListener implements View.OnClickListener {
    public final SearchView2.HistoryListener listener;
    public final SearchWord word;

    public HistoryItemFillListener(SearchView2.HistoryListener l, SearchWord w) {
        listener = l;
        word = w;
    }

    @Override
    public final void onClick(View view) {
        SearchView2.HistoryListener l = listener;
        if (l != null) {
            SearchWord w = word;
            FunctionSearchPresenter searchPresenter = ((EditorActionListener) l).owner.presenter;
            InputManager instance_ = InputManager.instance;
            instance_.reloadInput();
            instance_.commitDirect(w.text);
            // The cursor goes to the word's length, clamped to the field's length so setSelection
            // never points past the end. For example, a 7-letter word with a 3-character field
            // puts it at 3. An empty field gets no selection call at all.
            if (!TextUtils.isEmpty(((SearchView2) searchPresenter.contract).getSearchContent())) {
                int length = w.text.length();
                if (((SearchView2) searchPresenter.contract).getSearchContent().length() < w.text.length()) {
                    length = ((SearchView2) searchPresenter.contract).getSearchContent().length();
                }
                ((SearchView2) searchPresenter.contract).setSelection(length);
            }
        }
    }
}
