package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import app.input2.InputManager;
import com.android.inputmethod.latin.RunningKeyboard;
import com.bralerix.inputmethod.keyboard.search.SearchActivity;
import com.ikeyboard.theme.zombie.skull.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Web search from the keyboard (C14): the tool bar's search entry, the search bar and its history, the results page. */
@RunWith(RobolectricTestRunner.class)
public class SearchBarTest {

    // taps the tool bar's search entry (second on the left: menu, search, ...) and returns the search bar it opens
    static SearchView2 openSearch(RunningKeyboard kb) {
        EntryPanel toolbar = RunningKeyboard.all(kb.settle(), EntryPanel.class).get(0);
        toolbar.leftContainer.getChildAt(1).findViewById(R.id.entry_image_button).performClick();
        return RunningKeyboard.all(kb.settle(), SearchView2.class).get(0);
    }

    @Test
    public void typedQueryOpensTheResultsPageAndStaysInHistory() {
        RunningKeyboard kb = new RunningKeyboard();
        SearchView2 bar = openSearch(kb);
        InputManager.instance.commitDirect("cats");
        assertEquals("cats", bar.getSearchContent());
        bar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(kb.ime.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("cats", results.getStringExtra("search_keyword"));

        bar.findViewById(R.id.search_back).performClick();
        bar = openSearch(kb);
        assertEquals("cats", bar.adapter.items.get(0).text);
        bar.historyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remove).performClick();
        assertEquals(0, bar.adapter.items.size());
    }

    @Test
    public void aSecondSearchSendsOnlyItsOwnText() {
        RunningKeyboard kb = new RunningKeyboard();
        for (String query : new String[] {"skull tattoo", "zombie movies"}) {
            SearchView2 bar = openSearch(kb);
            InputManager.instance.commitDirect(query);
            bar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(query, shadowOf(kb.ime.getApplication()).getNextStartedActivity().getStringExtra("search_keyword"));
            bar.findViewById(R.id.search_back).performClick();
        }
    }

    @Test
    public void emptyQueryOpensNothing() {
        RunningKeyboard kb = new RunningKeyboard();
        SearchView2 bar = openSearch(kb);
        bar.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(kb.ime.getApplication()).getNextStartedActivity());
        assertEquals(0, bar.adapter.items.size());
    }

    @Test
    public void resultsPageLoadsTheEnginesPageForTheKeyword() {
        Intent intent = new Intent().putExtra("search_engine", "https://www.google.com/search?q=").putExtra("search_keyword", "cats and dogs");
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals("https://www.google.com/search?q=cats%20and%20dogs", shadowOf(page.webView).getLastLoadedUrl());
    }
}
