package com.bralerix.inputmethod.keyboard.ui.view.function;

import android.content.Context;
import android.provider.UserDictionary;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;

import com.android.inputmethod.core.dictionary.internal.UserBinaryDictionary;
import com.android.inputmethod.core.dictionary.internal.Dictionary;

import app.input.AppLocale;
import app.input2.InputListener;
import app.keyboard.draw.EntryViewFactory;
import app.search.EntryPanel;
import app.search.SearchView2;
import event.EmojiEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.input2.InputManager;
import result.SuggestionResult;

/**
 * The strip above the keys: the candidates of the word being typed (or the next-word predictions),
 * best three, the auto-correction in the middle. Tapping one commits it through the candidate listener.
 */
public class FunctionStripView extends LinearLayout implements InputListener {
    public static final int MAX_WORDS = 3;

    public final LinearLayout stripContent;
    public SuggestionResult result = SuggestionResult.EMPTY;
    public final ArrayList<TextView> wordViews = new ArrayList<>();
    // the tool bar (menu, search, theme, stickers, voice, ...) shown while no words are suggested
    public final EntryPanel entryPanel;
    // the search bar the tool bar's search entry opens in the strip's place
    public SearchView2 searchView;

    public FunctionStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        stripContent = new LinearLayout(context);
        stripContent.setOrientation(HORIZONTAL);
        int height = getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height);
        addView(stripContent, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        for (int i = 0; i < MAX_WORDS; i++) {
            TextView word = new TextView(context);
            word.setGravity(Gravity.CENTER);
            word.setSingleLine();
            word.setEllipsize(TextUtils.TruncateAt.END);
            word.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.suggestion_text_size));
            final int place = i;
            word.setOnClickListener(v -> onWordClicked(place));
            stripContent.addView(word, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            wordViews.add(word);
        }
        entryPanel = new EntryPanel(context);
        addView(entryPanel, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        entryPanel.setEntries(EntryViewFactory.buildFunctionEntries());
        refreshStrip();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (InputManager.instance.suggestionHandler != null) {
            InputManager.instance.sendWeakCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        if (InputManager.instance.suggestionHandler != null) {
            InputManager.instance.sendCallback(this);
        }
        super.onDetachedFromWindow();
    }

    // the strip's places in order: second best, best (or the auto-correction), third best
    private int indexAt(int place) {
        if (result.typedFirst && result.size() > 1) {
            return place == 1 ? 1 : place == 0 ? 0 : 2;
        }
        return place == 1 ? 0 : place == 0 ? 1 : 2;
    }

    public void onWordClicked(int place) {
        int index = indexAt(place);
        if (index >= result.size() || InputManager.instance.suggestionHandler == null) {
            return;
        }
        InputManager.instance.suggestionHandler.stateHelper.onCandidateSelected(index, result.getSuggestedWord(index));
    }

    /** Shows the words of the last candidates again. */
    public void refreshStrip() {
        for (int place = 0; place < MAX_WORDS; place++) {
            int index = indexAt(place);
            TextView view = wordViews.get(place);
            view.setText(index < result.size() ? result.getWord(index) : "");
            view.getPaint().setFakeBoldText(place == 1 && result.typedFirst);
        }
        boolean searching = searchView != null && searchView.getVisibility() == View.VISIBLE;
        stripContent.setVisibility(!searching && result.size() > 0 ? View.VISIBLE : View.GONE);
        entryPanel.setVisibility(!searching && result.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public EntryPanel getFunEntryView() {
        return entryPanel;
    }

    // 4: the tool bar's search entry was tapped, the search bar takes the strip; 5: its back button, the strip returns
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        if (event.type == 4) {
            if (searchView == null) {
                searchView = new SearchView2(getContext());
                searchView.setVisibility(View.GONE);
                addView(searchView, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.strip_search_view_height)));
            }
            searchView.setVisibility(View.VISIBLE);
            refreshStrip();
        } else if (event.type == 5 && searchView != null && searchView.getVisibility() == View.VISIBLE) {
            searchView.setVisibility(View.INVISIBLE);
            removeView(searchView);
            searchView = null;
            refreshStrip();
        }
    }

    /** The strip shows suggested words. */
    public boolean isShowing() {
        return isShown() && result.size() > 0;
    }

    @Override
    public void onCandidatesChanged(SuggestionResult result, boolean autoCommit) {
        this.result = result == null ? SuggestionResult.EMPTY : result;
        refreshStrip();
    }

    @Override
    public void onReset() {
        onCandidatesChanged(SuggestionResult.EMPTY, false);
    }

    @Override
    public boolean isBlocked(String word) {
        return false;
    }

    // a typed word no dictionary knows, picked from the strip: saved in the user dictionary and suggested from then on
    @Override
    public void onTextCommitted(String word) {
        UserDictionary.Words.addWord(getContext(), word, 250, null, AppLocale.instance.getLocale());
        Dictionary user = InputManager.instance.themeEntry.getDictionary("user");
        if (user instanceof UserBinaryDictionary) {
            ((UserBinaryDictionary) user).addUnigramEntry(word, 250);
        }
    }

    @Override
    public void onStartInput() {
    }

    @Override
    public void onFinishInput() {
        onReset();
    }

    @Override
    public void onUpdateCursor() {
    }

    @Override
    public void onSelectionChanged(int newSelStart, int newSelEnd) {
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public void onDestroy() {
        onReset();
    }
}
