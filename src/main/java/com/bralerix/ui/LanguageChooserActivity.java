package com.bralerix.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import app.engine.EngineLoader;
import app.obvobex.DictDownloader;
import app.obvobex.LocaleLayout;
import app.obvobex.SubtypeContainer;
import app.sticker2.LanguageAdapter;
import app.ui.callbacks.LanguageSearchTextWatcher;

/**
 * Keyboard languages (B3): the active languages first, then the others; tapping one adds it to the
 * keyboard (and asks the server for its dictionary) or removes it. A search box filters the list.
 */
public class LanguageChooserActivity extends Activity {
    public final ArrayList<LocaleLayout> pinnedLanguages = new ArrayList<>();
    public final ArrayList<LocaleLayout> recentLanguages = new ArrayList<>();
    public final ArrayList<LocaleLayout> otherLanguages = new ArrayList<>();
    public LanguageAdapter languageAdapter;
    public final LanguageAdapter defaultAdapter = new LanguageAdapter();
    public ListView languageListView;
    public ListView searchResultView;
    public ImageView searchIconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout searchRow = new LinearLayout(this);
        EditText searchText = new EditText(this);
        searchIconView = new ImageView(this);
        searchIconView.setImageResource(R.drawable.ic_language_search_close);
        searchIconView.setOnClickListener(v -> searchText.setText(""));
        searchRow.addView(searchText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        searchRow.addView(searchIconView);
        root.addView(searchRow);
        languageListView = new ListView(this);
        searchResultView = new ListView(this);
        searchResultView.setVisibility(View.GONE);
        root.addView(languageListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(searchResultView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        languageAdapter = new LanguageAdapter();
        languageListView.setAdapter(defaultAdapter);
        searchResultView.setAdapter(languageAdapter);
        AdapterView.OnItemClickListener toggle = (parent, view, position, id) ->
                toggleLanguage((LocaleLayout) parent.getItemAtPosition(position));
        languageListView.setOnItemClickListener(toggle);
        searchResultView.setOnItemClickListener(toggle);
        searchText.addTextChangedListener(new LanguageSearchTextWatcher(this));
        showDefaultLanguages();
    }

    /** The whole list: the keyboard's languages, then all the others. */
    public void showDefaultLanguages() {
        SubtypeContainer container = SubtypeContainer.getInstance();
        pinnedLanguages.clear();
        otherLanguages.clear();
        pinnedLanguages.addAll(container.activeSubtypes);
        pinnedLanguages.removeAll(recentLanguages);
        for (LocaleLayout language : container.allSubtypes) {
            if (!pinnedLanguages.contains(language) && !recentLanguages.contains(language)) {
                otherLanguages.add(language);
            }
        }
        defaultAdapter.shown.clear();
        defaultAdapter.shown.addAll(pinnedLanguages);
        defaultAdapter.shown.addAll(recentLanguages);
        defaultAdapter.shown.addAll(otherLanguages);
        defaultAdapter.items.clear();
        defaultAdapter.items.addAll(defaultAdapter.shown);
        defaultAdapter.notifyDataSetChanged();
        languageAdapter.items.clear();
        languageAdapter.items.addAll(defaultAdapter.shown);
    }

    public void toggleLanguage(LocaleLayout language) {
        SubtypeContainer container = SubtypeContainer.getInstance();
        if (container.activeSubtypes.contains(language)) {
            container.removeSubtype(language);
        } else {
            container.addActiveSubtype(language, true);
            if (!recentLanguages.contains(language)) {
                recentLanguages.add(language);
            }
            DictDownloader.instance.fetchDictInfo(EngineLoader.getDefaultEngineType(), 0, language.locale,
                    new ObvoBexCallback(language.locale));
        }
        showDefaultLanguages();
        languageAdapter.notifyDataSetChanged();
    }

    /** Waits for the dictionary of a language the user added; names it in the download notice. */
    public static final class ObvoBexCallback implements DictDownloader.DownloadCallback {
        public final String localeName;

        public ObvoBexCallback(String localeName) {
            this.localeName = localeName;
        }
    }

    /** A language row: its check box. */
    public static final class LanguageItemHolder {
        public final View selectView;

        public LanguageItemHolder(View selectView) {
            this.selectView = selectView;
        }
    }
}
