/*
 * Drives a SearchView2 through its contract, which every method casts to SearchView2, so the
 * contract must be one. initView inflates the right-to-left or left-to-right layout into the view,
 * stores its children in the view's fields with click listeners, and then fills the history list
 * through refreshHistory. onBackClick reports the click, collapses the container in left-to-right
 * mode and posts PostEventRunnable to the handler. onSearchSubmit reports the search and, for
 * non-empty text, saves history, resets the view and opens SearchActivity. The handler runs a 100
 * ms shrink or expand animation for messages 1024 and 1025.
 */
package app.search.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.input.AppLocale;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.search.SearchActivity;
import com.bralerix.inputmethod.keyboard.search.SearchWord;
import com.bralerix.inputmethod.keyboard.ui.view.function.model.FunctionSearchModel;
import com.bralerix.widget.SuggestedWordSearchEditText;

import app.text.LocaleUtils;

import java.util.ArrayList;
import java.util.Locale;

import searchview.SearchViewContract;
import searchengine.SearchEngineUtils;
import app.search.EditorActionListener;
import app.search.ExpandAnimatorListener;
import app.search.ManagerClickListener;
import app.search.PrimaryActionClickListener;
import app.search.ScaleUpdateListener;
import app.search.SecondaryActionClickListener;
import app.search.SecondaryManagerClickListener;
import app.search.ShrinkAnimatorListener;
import app.search.ShrinkUpdateListener;
import app.search.SearchView2;
import app.search.TertiaryActionClickListener;

import viewhelper.ViewHelper;

/**
 * Presenter for the search function view
 */
public final class FunctionSearchPresenter {

    // Model entity class
    public FunctionSearchModel model;
    // View contract, implemented by the search view
    public SearchViewContract contract;
    /**
     * Used for the model's reports and to start SearchActivity.
     */
    public Context context;
    // History entries shown in the list
    public ArrayList<SearchWord> history = new ArrayList<>();
    // Whether to display RTL
    public boolean isRtl;
    public boolean isHidden;
    // 1024 runs the hide animation, 1025 the show animation
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both branches run the same 0-to-1 animator and differ only in their listeners; other
            // message codes do nothing.
            if (msg.what == 1024) {
                SearchView2 searchView = (SearchView2) contract;
                // The update listener receives the accelerating fraction from 0 to 1 over 100 ms
                // on each frame.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(100L);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addListener(new ShrinkAnimatorListener(searchView));
                animator.addUpdateListener(new ShrinkUpdateListener(searchView));
                animator.start();
            } else if (msg.what == 1025) {
                SearchView2 searchView = (SearchView2) contract;
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(100L);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addListener(new ExpandAnimatorListener(searchView));
                animator.addUpdateListener(new ScaleUpdateListener(searchView));
                animator.start();
            }
        }
    };
    // Search keyword
    public String keyword;

    /**
     * No views are built here; initView must be called before the history list can be filled.
     */
    public FunctionSearchPresenter(Context context, SearchViewContract contract,
                                   FunctionSearchModel model) {
        this.contract = contract;
        this.model = model;
        this.context = context;
    }

    /**
     * Search interface initialization
     */
    public void initView() {

        Locale locale = AppLocale.instance.getLocale();
        // isRtl is computed once here from the AppLocale locale, and it also decides how
        // onBackClick behaves.
        isRtl = LocaleUtils.isRtl(((SearchView2) contract).getContext(), locale);
        SearchView2 searchView = (SearchView2) contract;
        if (isRtl) {
            ViewHelper.prepareContainer(searchView);
            // With a non-null root, inflate attaches the layout to searchView and returns
            // searchView itself, so these lookups search the whole view.
            View root = LayoutInflater.from(searchView.getContext())
                    .inflate(R.layout.function_search_view_rtl, searchView);
            ((ImageView) root.findViewById(R.id.blur_bg)).setImageDrawable(searchView.getBlurBackground());
            searchView.container = (RelativeLayout) root.findViewById(R.id.search_container_bg);
            // The right-to-left layout sets no iconView or actionIcon, so those fields keep any
            // earlier value, and it uses different back and clear listeners.
            searchView.searchEditText = (SuggestedWordSearchEditText) root.findViewById(R.id.search_edit_text);
            ((AppCompatImageView) root.findViewById(R.id.search_back))
                    .setOnClickListener(new SecondaryActionClickListener(searchView));
            searchView.clearButton = (AppCompatImageView) root.findViewById(R.id.search_clear);
            searchView.clearButton.setOnClickListener(new SecondaryManagerClickListener(searchView));
            searchView.historyList = (RecyclerView) root.findViewById(R.id.history_rv);
        } else {
            ViewHelper.prepareContainer(searchView);
            View root = (RelativeLayout) LayoutInflater.from(searchView.getContext())
                    .inflate(R.layout.function_search_view, searchView);
            // Pins the left-to-right layout's direction so that an inherited right-to-left
            // direction does not mirror it.
            root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            ((ImageView) root.findViewById(R.id.blur_bg)).setImageDrawable(searchView.getBlurBackground());
            searchView.container = (RelativeLayout) root.findViewById(R.id.search_container_bg);
            searchView.iconView = (AppCompatImageView) root.findViewById(R.id.search_icon);
            searchView.searchEditText = (SuggestedWordSearchEditText) root.findViewById(R.id.search_edit_text);
            ((AppCompatImageView) root.findViewById(R.id.search_back))
                    .setOnClickListener(new PrimaryActionClickListener(searchView));
            searchView.clearButton = (AppCompatImageView) root.findViewById(R.id.search_clear);
            searchView.clearButton.setOnClickListener(new ManagerClickListener(searchView));
            searchView.actionIcon = (AppCompatImageView) root.findViewById(R.id.search_enter);
            searchView.actionIcon.setOnClickListener(new TertiaryActionClickListener(searchView));
            searchView.historyList = (RecyclerView) root.findViewById(R.id.history_rv);
        }

        // This runs after historyList is set, so the list view gets its adapter now.
        refreshHistory();
    }

    /** Reloads the history list */
    public void refreshHistory() {
        // Clearing first keeps repeated calls from duplicating entries.
        history.clear();
        SearchWord[] defaultHistory = model.initDefaultHistory();
        history.addAll(model.getDisplayHistory(defaultHistory));
        SearchView2 searchView = (SearchView2) contract;
        if (searchView.historyList != null) {
            SearchView2.HistoryAdapter adapter = searchView.adapter;
            // The first call made with a list view creates the adapter and attaches it with a
            // vertical LinearLayoutManager; later calls only replace its items. Without
            // historyList, only the presenter's own history is refreshed.
            if (adapter == null) {
                SearchView2.HistoryAdapter newAdapter =
                        searchView.new HistoryAdapter(new EditorActionListener(searchView));
                searchView.adapter = newAdapter;
                newAdapter.items.clear();
                newAdapter.items.addAll(history);
                newAdapter.notifyDataSetChanged();
                LinearLayoutManager manager = new LinearLayoutManager(searchView.getContext());
                searchView.historyList.setLayoutManager(manager);
                searchView.historyList.setAdapter(searchView.adapter);
            } else {
                adapter.items.clear();
                adapter.items.addAll(history);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** Back click */
    public void onBackClick() {
        // The click is reported before any view change, in both directions.
        model.reportClickBack(context);
        if (!isRtl) {
            SearchView2 searchView = (SearchView2) contract;
            // In left-to-right mode only, the container shifts left by translationDistance and
            // flattens to a zero width scale; in right-to-left mode it is left untouched.
            searchView.container.setTranslationX(-searchView.translationDistance);
            searchView.container.setScaleX(0.0F);
        }
        // The runnable is posted rather than run directly, so the event goes out on the handler's
        // looper after the current work finishes.
        handler.post(new PostEventRunnable());
    }

    /** Starts a search with the entered text */
    public void onSearchSubmit() {
        String searchKeyword = ((SearchView2) contract).getSearchContent();
        model.reportClickSearch(context);
        // The content is reported even when it is empty.
        model.reportSearchContent(true, searchKeyword, context);
        // Null or empty text stops after the reports, with no history saved, no reset and no
        // activity started.
        if (!TextUtils.isEmpty(searchKeyword)) {
            model.saveUserHistory(searchKeyword);
            ((SearchView2) contract).reset();
            Intent intent = new Intent(context, SearchActivity.class);
            // A non-Activity context, such as a service's, cannot start an activity without this
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("search_engine", SearchEngineUtils.getCurrentEngine());
            intent.putExtra("search_keyword", searchKeyword);
            context.startActivity(intent);
        }
    }
}
