package com.bralerix.inputmethod.keyboard.ui.view.function.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.bralerix.inputmethod.keyboard.search.SearchWord;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import app.startup2.AppContextHolder;

/** The search bar's data: the words the user searched (newest first, kept across keyboard runs) and its events. */
public final class FunctionSearchModel {
    private static final String PREFS = "keyboard_search";
    private static final String KEY_HISTORY = "search_history";

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The words shown under the user's own history (none are configured). */
    public SearchWord[] initDefaultHistory() {
        return new SearchWord[0];
    }

    public List<String> getUserHistory() {
        List<String> words = new ArrayList<>();
        String saved = prefs().getString(KEY_HISTORY, "");
        for (String word : saved.split("\n")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** The user's words first, then the default ones the user has not searched yet. */
    public List<SearchWord> getDisplayHistory(SearchWord[] defaults) {
        List<SearchWord> list = new ArrayList<>();
        List<String> user = getUserHistory();
        for (String word : user) {
            list.add(new SearchWord(word, 1));
        }
        for (SearchWord word : defaults) {
            if (!user.contains(word.text)) {
                list.add(word);
            }
        }
        return list;
    }

    public void saveUserHistory(String keyword) {
        List<String> words = getUserHistory();
        words.remove(keyword);
        words.add(0, keyword);
        prefs().edit().putString(KEY_HISTORY, TextUtils.join("\n", words)).apply();
    }

    public void deleteHistory(SearchWord word) {
        List<String> words = getUserHistory();
        words.remove(word.text);
        prefs().edit().putString(KEY_HISTORY, TextUtils.join("\n", words)).apply();
    }

    private void report(Context context, String item, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("layout", "keyboard_search");
        bundle.putString("item", item);
        if (value != null) {
            bundle.putString("value", value);
        }
        FirebaseAnalytics.getInstance(context).logEvent(item, bundle);
    }

    public void reportClickBack(Context context) {
        report(context, "search_back_clk", null);
    }

    public void reportClickSearch(Context context) {
        report(context, "search_clk", null);
    }

    public void reportSearchContent(boolean fromInput, String keyword, Context context) {
        report(context, fromInput ? "search_content_input" : "search_content_history", keyword);
    }

    public void reportHistoryItemClick(SearchWord word, Context context) {
        report(context, "search_history_clk", word.text);
    }

    public void reportHistoryItemRemove(Context context) {
        report(context, "search_history_remove", null);
    }
}
