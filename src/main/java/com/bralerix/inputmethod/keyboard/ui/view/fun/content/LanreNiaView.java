package com.bralerix.inputmethod.keyboard.ui.view.fun.content;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.views.ErrorView;
import com.bralerix.widget.rtlviewpager.NoneScrollViewPager;
import com.bralerix.widget.viewpagerindicator.RecyclerViewIndicator;

/** A fun-panel tab's content: category tabs over the category pages, with loading and error states. */
public class LanreNiaView extends FrameLayout {
    public final LinearLayout contentLayout;
    public final ProgressBar loadingView;
    public final ErrorView errorView;
    public boolean initialized;

    public LanreNiaView(Context context) {
        super(context);
        int tabHeight = Math.round(40 * getResources().getDisplayMetrics().density);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        RecyclerViewIndicator tabs = new RecyclerViewIndicator(context);
        tabs.setId(R.id.fun_content_tab);
        tabRow.addView(tabs, new LinearLayout.LayoutParams(0, tabHeight, 1f));
        ImageButton voice = new ImageButton(context);
        voice.setId(R.id.fun_voice_button);
        tabRow.addView(voice, new LinearLayout.LayoutParams(tabHeight, tabHeight));
        contentLayout.addView(tabRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        NoneScrollViewPager pager = new NoneScrollViewPager(context);
        pager.setId(R.id.fun_content_view_pager);
        contentLayout.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new ErrorView(context);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initialized = true;
    }

    public void showLoading() {
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }
}
