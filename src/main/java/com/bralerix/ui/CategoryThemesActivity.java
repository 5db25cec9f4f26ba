package com.bralerix.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme;
import com.zalrara.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;
import com.bralerix.widget.EmptyLayout;

import java.io.IOException;
import java.util.List;

import app.ui.callbacks.CategoryThemesCloseListener;
import app.ui.callbacks.EmptyStateListener;
import rest.ApiResponse;
import store.theme.ThemeThumbAdapter;

/** A category's themes, page by page as the list is scrolled to its end; a theme opens its detail. */
public class CategoryThemesActivity extends BaseActivity {
    public String category;
    public EmptyLayout emptyLayout;
    public TextView emptyTitleView;
    public TextView emptyButtonView;
    public ThemeThumbAdapter adapter;
    private int nextPage;
    private boolean hasMore = true;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_themes);
        category = getIntent().getStringExtra("key_category");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("key_category_name"));
        findViewById(R.id.iv_close).setOnClickListener(new CategoryThemesCloseListener(this));
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyLayout.setEmptyLifeCycle(new EmptyStateListener(this));
        emptyLayout.inflateEmptyView();
        RecyclerView list = findViewById(R.id.contentContainer);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        list.setLayoutManager(layoutManager);
        adapter = new ThemeThumbAdapter(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (hasMore && !loading && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadThemes(category);
                }
            }
        });
        emptyLayout.showContent(false);
        emptyLayout.setLoadingVisible(true);
        loadThemes(category);
    }

    /** Asks the server for the category's next page of themes. */
    public void loadThemes(String category) {
        loading = true;
        RequestManager.getInstance().getApi().getThemesByPage(category, nextPage).enqueue(new RequestManager.RequestCallback<ResultData<ThemeList>>() {
            @Override
            public void onSuccess(ApiResponse<ResultData<ThemeList>> response, Object result) {
                showPage(((ResultData<ThemeList>) result).data);
            }

            @Override
            public void onError(RequestManager.Error error, String message) {
                showError(message);
            }

            @Override
            public void onFailure(IOException e) {
                showError(getString(R.string.server_error_text));
            }
        });
    }

    private void showPage(ThemeList page) {
        loading = false;
        if (isFinishing()) {
            return;
        }
        List<Theme> themes = page != null ? page.themeList : null;
        if ((themes == null || themes.isEmpty()) && adapter.getItemCount() == 0) {
            showError(getString(R.string.empty_data));
            return;
        }
        emptyLayout.setLoadingVisible(false);
        emptyLayout.setEmptyVisible(false);
        emptyLayout.showContent(true);
        hasMore = page != null && page.hasMore;
        nextPage++;
        if (themes == null) {
            return;
        }
        int start = adapter.items.size();
        for (Theme theme : themes) {
            String cover = !TextUtils.isEmpty(theme.preview) ? theme.preview : theme.icon;
            adapter.items.add(new SingleCategoryThemeThumb(cover, "GET", theme.pkg_name, theme.download_url,
                    theme.key, theme.name, adapter.items.size() % 2 == 0));
        }
        adapter.notifyItemRangeInserted(start, themes.size());
    }

    private void showError(String message) {
        loading = false;
        if (isFinishing() || adapter.getItemCount() > 0) {
            return;
        }
        emptyLayout.setLoadingVisible(false);
        emptyLayout.showContent(false);
        emptyLayout.setErrorVisible(true);
        emptyTitleView.setText(message);
    }

    @Override
    public String getPageName() {
        return "category_themes";
    }
}
