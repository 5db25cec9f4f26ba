/*
 * Switches the language chooser between its default list and a filtered search view as the search
 * text changes. Non-blank text reloads the adapter when switching into search mode, hides the main
 * list, shows a delete icon and filters by the text. Blank text hides the results, restores the
 * close icon and shows the default languages again.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.ui.LanguageChooserActivity;

import app.obvobex.LocaleLayout;
import app.sticker2.LanguageAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class LanguageSearchTextWatcher implements TextWatcher {
    public final LanguageChooserActivity activity;

    public LanguageSearchTextWatcher(LanguageChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Whitespace-only text counts as empty, so typing only spaces keeps the default list.
        if (sequence != null && !TextUtils.isEmpty(sequence.toString().trim())) {
            // The adapter is rebuilt only on the switch into search mode, not on each keystroke;
            // later keystrokes only run the filter again.
            if (activity.searchResultView.getVisibility() != View.VISIBLE) {
                LanguageAdapter adapter = activity.languageAdapter;
                ArrayList<LocaleLayout> pinned = activity.pinnedLanguages;
                ArrayList<LocaleLayout> recent = activity.recentLanguages;
                ArrayList<LocaleLayout> others = activity.otherLanguages;
                // The items become the pinned languages followed by the recent ones. The pinned
                // and other key sets are rebuilt from the locales of the pinned and other lists,
                // though other languages are not added to the items.
                adapter.items.clear();
                adapter.items.addAll(pinned);
                adapter.items.addAll(recent);
                adapter.pinnedKeys.clear();
                Iterator pinnedIterator = pinned.iterator();
                while (pinnedIterator.hasNext()) {
                    adapter.pinnedKeys.add(((LocaleLayout) pinnedIterator.next()).locale);
                }
                adapter.otherKeys.clear();
                Iterator othersIterator = others.iterator();
                while (othersIterator.hasNext()) {
                    adapter.otherKeys.add(((LocaleLayout) othersIterator.next()).locale);
                }
                activity.searchResultView.setVisibility(View.VISIBLE);
            }
            // 8 is View.GONE; each visibility is changed only when it differs from the current
            // one.
            if (activity.languageListView.getVisibility() != 8) {
                activity.languageListView.setVisibility(8);
            }
            activity.searchIconView.setImageResource(R.drawable.ic_language_search_delete);
            // Android's Filter runs filtering asynchronously, so the results appear after this
            // call returns.
            activity.languageAdapter.getFilter().filter(sequence);
        } else {
            if (activity.searchResultView.getVisibility() != 8) {
                activity.searchResultView.setVisibility(8);
            }
            activity.searchIconView.setImageResource(R.drawable.ic_language_search_close);
            activity.showDefaultLanguages();
            if (activity.languageListView.getVisibility() != View.VISIBLE) {
                activity.languageListView.setVisibility(View.VISIBLE);
            }
        }
    }
}
