/*
 * Search bar for the keyboard's function strip, with an edit field, icons and a history list. It
 * is the contract of the FunctionSearchPresenter built in its constructor, and that presenter
 * casts it back to SearchView2. On becoming visible it loads the host editor's text as the
 * keyword, routes keyboard input into its own field, refreshes history and lays out the bar. On
 * becoming invisible it clears the blur background and calls reset, which detaches its listeners
 * and clears the field. Text changes and the search key reach the presenter through the
 * TextWatcher and OnEditorActionListener callbacks.
 */
package app.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.search.SearchWord;
import com.bralerix.inputmethod.keyboard.ui.view.function.FunctionStripView;
import com.bralerix.inputmethod.keyboard.ui.view.function.model.FunctionSearchModel;
import com.bralerix.widget.SuggestedWordSearchEditText;

import app.board.BoardType;
import at.MessageSender;
import app.text.LocaleUtils;
import util.AppConstants;
import app.input2.InputManager;
import app.input2.TextInputSession;
import app.inputstate.InputSession;
import app.keyboard.draw.InputViewUtils;
import app.input.AppLocale;
import app.keyboard.panel.InputViewModule;
import app.search.ui.FunctionSearchPresenter;
import searchview.SearchViewContract;
import app.theme.ThemeManager;
import coroutines.DimensionUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class SearchView2 extends RelativeLayout
        implements SearchViewContract, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Field that receives keyboard input while the bar is visible. Its InputConnection and
     * EditorInfo replace the host editor's in onVisibilityChanged.
     */
    public SuggestedWordSearchEditText searchEditText;
    public AppCompatImageView iconView;
    public AppCompatImageView clearButton;
    public AppCompatImageView actionIcon;
    public RelativeLayout container;
    public RecyclerView historyList;
    public HistoryAdapter adapter;
    public FunctionSearchPresenter presenter;
    /**
     * Horizontal scale applied to container when the field has text. It is computed from
     * stripWidth, which is the view width minus the start margin and a 12 dp right padding.
     */
    public float scale;
    public int stripWidth;
    public float translationDistance;

    public SearchView2(Context context) {
        super(context);
        // Passing this as the contract makes presenter.contract this view. The presenter and the
        // item listeners cast it back to SearchView2.
        presenter = new FunctionSearchPresenter(getContext(), this, new FunctionSearchModel());
    }

    /**
     * Shows the SearchWord list held in items. It binds each row's text, remove and fill buttons
     * to click, remove and fill listeners that share one HistoryListener.
     */
    public final class HistoryAdapter extends RecyclerView.Adapter {
        public ArrayList<SearchWord> items = new ArrayList<>();
        public HistoryListener listener;
        /**
         * Text direction of the locale, captured once at construction and handed to every view
         * holder this adapter creates.
         */
        public boolean rtl;

        public HistoryAdapter(@NonNull HistoryListener listener2) {
            listener = listener2;
            rtl = LocaleUtils.isRtl(getContext(), AppLocale.instance.getLocale());
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Layout direction is recomputed on every bind, so rows follow a locale change even
            // though rtl was fixed at construction. Here 1 is LAYOUT_DIRECTION_RTL and 0 is LTR.
            boolean isRtl = LocaleUtils.isRtl(((HistoryViewHolder) holder).itemView.getContext(), AppLocale.instance.getLocale());
            int v = 0;
            if (isRtl) {
                v = 1;
            }
            ((HistoryViewHolder) holder).itemView.setLayoutDirection(v);
            // Type 1 entries get the history icon and every other type the hot-word icon. Type 0
            // entries keep an INVISIBLE, unclickable remove button, so the row keeps its width but
            // cannot be removed.
            SearchWord item = items.get(position);
            HistoryListener listener2 = listener;
            ((HistoryViewHolder) holder).historyText.setText(item.text);
            ((HistoryViewHolder) holder).historyIcon.setImageResource(item.type == 1 ? R.drawable.ic_search_record_history : R.drawable.ic_search_record_hotwords);
            ((HistoryViewHolder) holder).historyContent.setOnClickListener(new HistoryItemClickListener(listener2, item));
            ((HistoryViewHolder) holder).removeButton.setVisibility(item.type == 0 ? 4 : View.VISIBLE);
            ((HistoryViewHolder) holder).removeButton.setClickable(item.type != 0);
            ((HistoryViewHolder) holder).removeButton.setOnClickListener(new HistoryItemRemoveListener(listener2, item, position));
            ((HistoryViewHolder) holder).copyButton.setOnClickListener(new HistoryItemFillListener(listener2, item));
        }

        @NonNull
        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryViewHolder(androidx.camera.core.impl.o_2.c(parent, R.layout.item_view_search_view_history_item, parent, false), rtl);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Holds one row's views. In right-to-left mode the copy icon is mirrored with a 180 degree Y
     * rotation, using the flag passed in at creation.
     */
    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView historyText;
        public LinearLayout historyContent;
        public ImageView removeButton;
        public ImageView copyButton;
        public ImageView historyIcon;

        public HistoryViewHolder(View itemView, boolean rtl) {
            super(itemView);
            historyText = itemView.findViewById(R.id.history_text);
            historyContent = itemView.findViewById(R.id.history_content);
            historyIcon = itemView.findViewById(R.id.history_icon);
            removeButton = itemView.findViewById(R.id.remove);
            copyButton = itemView.findViewById(R.id.copy);
            if (rtl) {
                copyButton.setRotationY(180.0f);
            } else {
                copyButton.setRotationY(0.0f);
            }
        }
    }

    /**
     * Has no methods. The item listeners cast it to EditorActionListener to reach the presenter.
     */
    public interface HistoryListener {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        FunctionSearchPresenter searchPresenter = presenter;
        boolean empty = TextUtils.isEmpty(((SearchView2) searchPresenter.contract).getSearchContent());
        // In right-to-left mode only the clear button changes: GONE when the field is empty,
        // VISIBLE otherwise. The delayed messages below are used only in the left-to-right layout.
        if (searchPresenter.isRtl) {
            if (empty) {
                ((SearchView2) searchPresenter.contract).clearButton.setVisibility(8);
            } else {
                ((SearchView2) searchPresenter.contract).clearButton.setVisibility(0);
            }
        } else {
            // isHidden holds whether the field was empty at the previous change. Going from text
            // to empty queues message 1024, and any change while previously empty queues 1025.
            // Both codes are removed first, so each branch leaves just one pending, sent 100 ms
            // after the latest change.
            boolean wasEmpty = searchPresenter.isHidden;
            if (!wasEmpty && empty) {
                searchPresenter.handler.removeMessages(1025);
                searchPresenter.handler.removeMessages(1024);
                searchPresenter.handler.sendEmptyMessageDelayed(1024, 100);
            } else if (wasEmpty) {
                searchPresenter.handler.removeMessages(1025);
                searchPresenter.handler.removeMessages(1024);
                searchPresenter.handler.sendEmptyMessageDelayed(1025, 100);
            }
        }
        searchPresenter.isHidden = empty;
    }

    @RequiresApi(api = 17)
    public Drawable getBlurBackground() {
        Drawable drawable = ThemeManager.Holder.INSTANCE.getDrawableByName("keyboardBackground");
        if (drawable == null) {
            return null;
        }
        if (!(drawable instanceof BitmapDrawable) && !(drawable instanceof NinePatchDrawable)) {
            if (drawable instanceof ColorDrawable) {
                return drawable.getConstantState().newDrawable().mutate();
            }
            return null;
        } else {
            int recordWidth = getWidth();
            int recordHeight = getHeight();
            // When either side is 0, as it is before layout, the sizes come from InputViewUtils
            // instead.
            if (recordWidth == 0 || recordHeight == 0) {
                recordWidth = InputViewUtils.getOneHandBarOffset();
                recordHeight = InputViewUtils.getTotalHeight();
            }
            try {
                // The bitmap is only strip_search_view_height tall while the drawable is bounded
                // to recordHeight, so only the drawable's top band is kept. ARGB_4444 uses 2 bytes
                // per pixel.
                Bitmap original = Bitmap.createBitmap(recordWidth, getContext().getResources().getDimensionPixelSize(R.dimen.strip_search_view_height), Bitmap.Config.ARGB_4444);
                drawable.setBounds(0, 0, recordWidth, recordHeight);
                drawable.draw(new Canvas(original));
                // Shrink to a quarter and flip vertically before blurring
                Matrix matrix = new Matrix();
                float f = (float) 4;
                // The pivot is the bitmap centre, and the result is sized to the transformed
                // bounds. A 1080 by 120 bitmap becomes 270 by 30, and the radius-10 blur runs on
                // that smaller bitmap.
                matrix.postScale(1.0f / f, (-1.0f) / f, original.getWidth() / 2, original.getHeight() / 2);
                Bitmap newBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                BitmapDrawable res = new BitmapDrawable(getResources(), AppConstants.blurBitmap(getContext(), newBitmap, 10.0f));
                try {
                    // Both intermediate bitmaps are recycled after blurBitmap returns. Any
                    // exception from recycling is swallowed, so res is still returned.
                    newBitmap.recycle();
                    original.recycle();
                } catch (Exception e) {
                }
                return res;
            } catch (Exception e2) {
                return null;
            }
        }
    }

    public void setSearchHint(String hint) {
        searchEditText.setHint(hint);
    }

    public void setSearchContent(String content) {
        searchEditText.setText(content);
    }

    public String getSearchContent() {
        return searchEditText.getText().toString();
    }

    public void setSelection(int selection) {
        searchEditText.setSelection(selection);
    }

    /**
     * Chooses the hint by language code, falling back to English for a null locale or any other
     * language. "in" is Java's legacy code for Indonesian.
     */
    public String getHintString() {
        String lang;
        Locale locale = AppLocale.instance.getLocale();
        if (locale != null) {
            lang = locale.getLanguage();
        } else {
            lang = "";
        }
        if ("in".equals(lang)) {
            return "Cari";
        }
        if ("es".equals(lang)) {
            return "Búsqueda";
        }
        if ("pt".equals(lang)) {
            return "Pesquisar";
        }
        if ("ru".equals(lang)) {
            return "поиск";
        }
        return "Search";
    }

    /**
     * Restarts the input view, then detaches this view's editor-action and text listeners before
     * clearing the field, so the clearing never reaches afterTextChanged.
     */
    public void reset() {
        InputSession instance = InputSession.instance;
        instance.restartInputView();
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(null);
            searchEditText.removeTextChangedListener(this);
            searchEditText.setText((CharSequence) null);
        }
        InputManager instance2 = InputManager.instance;
        String content = instance2.connectionState.getAllText();
        // If the host text has length 12, candidateStart and candidateEnd both become 12, an empty
        // range at its end. Message 2018 then goes to the suggestion worker and pending input is
        // cleared. All of this is skipped when getAllText returns null.
        if (content != null) {
            instance2.candidateStart = content.length();
            instance2.candidateEnd = content.length();
            MessageSender.send(instance2.suggestionHandler.workerHandler, 2018, 0, null, 0);
            instance2.clearPending();
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.initView();
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FunctionSearchPresenter functionSearchPresenter = presenter;
        // Removing every callback and message drops any pending 1024 or 1025 from
        // afterTextChanged. isHidden goes back to false, so the next text change is compared
        // against a non-empty state.
        functionSearchPresenter.handler.removeCallbacksAndMessages(null);
        functionSearchPresenter.isHidden = false;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only action ID 3, EditorInfo.IME_ACTION_SEARCH, submits. Returning false for other
        // actions leaves them to default handling.
        if (actionId != 3) {
            return false;
        }
        presenter.onSearchSubmit();
        return true;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reacts only to this view's own visibility, not an ancestor's. 0 is VISIBLE and 4 is
        // INVISIBLE; GONE (8) does nothing here.
        if (changedView.equals(this)) {
            if (visibility == 0) {
                FunctionSearchPresenter functionSearchPresenter = presenter;
                Locale locale = AppLocale.instance.getLocale();
                boolean isRtlLocale = LocaleUtils.isRtl(functionSearchPresenter.context, locale);
                Log.d("localeTag", "locale:" + locale.toString() + " isRTL:" + isRtlLocale);
                // If the locale's direction differs from the one the views were built for, all
                // children and the adapter are dropped and initView runs again. This happens
                // before the field is filled below.
                if (functionSearchPresenter.isRtl != isRtlLocale) {
                    ((SearchView2) functionSearchPresenter.contract).removeAllViews();
                    ((SearchView2) functionSearchPresenter.contract).adapter = null;
                    ((SearchView2) functionSearchPresenter.contract).presenter.initView();
                }
                functionSearchPresenter.isRtl = isRtlLocale;
                // The keyword is the host editor's full text, written into the field with the
                // cursor at its end. isHidden records whether it is empty, so afterTextChanged
                // starts from the right state.
                functionSearchPresenter.keyword = InputManager.instance.connectionState.getAllText();
                ((SearchView2) functionSearchPresenter.contract).setSearchHint(((SearchView2) functionSearchPresenter.contract).getHintString());
                ((SearchView2) functionSearchPresenter.contract).setSearchContent(functionSearchPresenter.keyword);
                ((SearchView2) functionSearchPresenter.contract).setSelection(functionSearchPresenter.keyword.length());
                functionSearchPresenter.isHidden = TextUtils.isEmpty(((SearchView2) functionSearchPresenter.contract).getSearchContent());
                SearchView2 searchView = (SearchView2) functionSearchPresenter.contract;
                // Routes input into the search field. The input view is restarted and finished,
                // the connection state takes the field's InputConnection, and input restarts with
                // the field's EditorInfo. The text watcher is added only after the keyword was
                // written, so that write skips afterTextChanged.
                InputSession instance = InputSession.instance;
                instance.restartInputView();
                SuggestedWordSearchEditText oldEditText = searchView.searchEditText;
                instance.inputService.onFinishInputView(true);
                InputManager inputManager = InputManager.instance;
                TextInputSession textInputSession = inputManager.connectionState;
                if (textInputSession != null) {
                    textInputSession.setConnectionOverride(oldEditText.onCreateInputConnection(null));
                }
                instance.editorInfo = oldEditText.getEditInfo();
                instance.inputService.onStartInputView(instance.editorInfo, false);
                searchView.searchEditText.addTextChangedListener(searchView);
                searchView.searchEditText.postDelayed(new FocusRunnable(searchView), 200);
                functionSearchPresenter.refreshHistory();
                // Only the left-to-right layout gets computed margins and scale. In right-to-left
                // mode, only the clear button's visibility is set from isHidden.
                if (!functionSearchPresenter.isRtl) {
                    SearchView2 searchView2 = (SearchView2) functionSearchPresenter.contract;
                    int padding = DimensionUtils.dpToPx(searchView2.getContext(), 5.0f);
                    // 56 dp is the fallback start margin when the input panel, its function strip
                    // or the entry view is missing. Otherwise the entry view's search-icon padding
                    // is used.
                    int startMargin = DimensionUtils.dpToPx(searchView2.getContext(), 56.0f);
                    InputViewModule module = (InputViewModule) InputViewUtils.getPanel(BoardType.BOARD_INPUT);
                    if (module != null) {
                        FunctionStripView functionStrip = module.functionStrip;
                        if (functionStrip != null) {
                            EntryPanel funEntryView = functionStrip.getFunEntryView();
                            if (funEntryView != null) {
                                startMargin = funEntryView.getSearchIconLeftPadding();
                            }
                        }
                    }
                    ((RelativeLayout.LayoutParams) searchView2.container.getLayoutParams()).leftMargin = startMargin;
                    // The icon sits 5 dp inside the container's start. The clear button's right
                    // margin is that same spacing minus 11 dp.
                    int spacing = padding + startMargin;
                    ((RelativeLayout.LayoutParams) searchView2.iconView.getLayoutParams()).leftMargin = spacing;
                    ((RelativeLayout.LayoutParams) searchView2.clearButton.getLayoutParams()).rightMargin = spacing - DimensionUtils.dpToPx(searchView2.getContext(), 11.0f);
                    int paddingRight = DimensionUtils.dpToPx(searchView2.getContext(), 12.0f);
                    searchView2.stripWidth = (searchView2.getWidth() - startMargin) - paddingRight;
                    // With width 1000, start margin 100 and 12 dp = 30 px, stripWidth is 870.
                    // scale is (1000 − 200) / 870, about 0.92, so the scaled container spans 800
                    // px.
                    searchView2.scale = ((float) ((searchView2.getWidth() - startMargin) - startMargin)) / ((float) searchView2.stripWidth);
                    SearchView2 searchView3 = (SearchView2) functionSearchPresenter.contract;
                    // An empty field shows the container unscaled with the clear and action icons
                    // GONE. With text, the container is scaled and shifted left by half the width
                    // it lost: (870 − 800) / 2 = 35 px. ShowViewRunnable is posted in both cases.
                    if (TextUtils.isEmpty(searchView3.searchEditText.getText())) {
                        searchView3.clearButton.setVisibility(8);
                        searchView3.actionIcon.setVisibility(8);
                        searchView3.container.setTranslationX(0.0f);
                        searchView3.container.setScaleX(1.0f);
                    } else {
                        searchView3.clearButton.setVisibility(0);
                        searchView3.actionIcon.setVisibility(0);
                        searchView3.container.setScaleX(searchView3.scale);
                        searchView3.container.setTranslationX((-(((float) searchView3.stripWidth) - (searchView3.scale * ((float) searchView3.stripWidth)))) / 2.0f);
                    }
                    searchView3.post(new ShowViewRunnable(searchView3));
                } else if (functionSearchPresenter.isHidden) {
                    ((SearchView2) functionSearchPresenter.contract).clearButton.setVisibility(8);
                } else {
                    ((SearchView2) functionSearchPresenter.contract).clearButton.setVisibility(0);
                }
            } else if (visibility == 4) {
                // On becoming invisible, the background of the view with id blur_bg in the root
                // view is cleared, and then reset runs.
                FunctionSearchPresenter functionSearchPresenter2 = presenter;
                View background = LatinIME.k.rootController.rootView.findViewById(R.id.blur_bg);
                if (background != null) {
                    background.setBackground(null);
                }
                ((SearchView2) functionSearchPresenter2.contract).reset();
            }
        }
    }

}
