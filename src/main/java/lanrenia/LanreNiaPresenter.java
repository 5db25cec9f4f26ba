/*
 * Drives a keyboard content panel made of a tab strip and a paged view, one page per category.
 * bind wires the views, registers on the EventBus and asks the model for categories.
 * onFetchCategoryFinish fills the indicator adapter and the pager adapter and picks selectedIndex,
 * which page creation, onShow and onPageSelected all read. Each page the pager adapter creates
 * loads its own items through fetchPageItems, and an ItemFetchListener fills that page or shows an
 * error whose RetryListener runs the fetch again. unbind undoes the registration and adapters set
 * up by bind.
 */
package lanrenia;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.inputmethod.keyboard.ui.model.fun.DaldaDexModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.LanreNiaModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunItemModel;
import com.bralerix.inputmethod.keyboard.ui.model.fun.FunModel;
import com.bralerix.inputmethod.keyboard.ui.model.britenix.BritenixModel;
import com.bralerix.inputmethod.keyboard.ui.view.fun.FunContainerView;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.LanreNiaPageView;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.LanreNiaView;
import com.bralerix.inputmethod.keyboard.ui.view.fun.content.KikaRecyclerView;
import com.bralerix.inputmethod.keyboard.views.ErrorView;
import com.bralerix.widget.rtlviewpager.NoneScrollViewPager;
import com.bralerix.widget.viewpagerindicator.IndicatorAdapter;
import com.bralerix.widget.viewpagerindicator.RecyclerViewIndicator;

import app.view.holder.ItemBinder;
import app.inputstate.InputSession;
import app.startup.EmojiLoader;
import app.state.DownloadCache;
import emoji.floating.FloatingEmojiController;
import memory.OomHandler;
import adapter.BaseViewHolder;
import service.ServiceManager;
import service.ServiceType;
import event.EmojiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LanreNiaPresenter extends ItemBinder implements FunContainerView.FunPageListener, LanreNiaModel.OnFetchCategoriesFinishListener, ViewPager.OnPageChangeListener, ErrorView.OnRetryListener, IndicatorAdapter.OnTabClickListener {
    public RecyclerViewIndicator indicator;
    public Context context;
    public LanreNiaModel model;
    public LanreNiaView contentView;
    public NoneScrollViewPager viewPager;
    public CategoryIndicatorAdapter indicatorAdapter;
    public LanreNiaPagerAdapter pagerAdapter;
    /**
     * Categories in pager order, holding DaldaDexModel entries; for the emoticon type it is one
     * shorter than the indicator's list.
     */
    public final ArrayList categories = new ArrayList();
    /**
     * Set by onTabClick and cleared by onPageSelected; while it is true, newly created pages other
     * than the selected one skip the loading state.
     */
    public boolean tabSelectedByClick = false;
    /**
     * -1 means nothing has been selected yet; onFetchCategoryFinish replaces -1 with a default
     * index.
     */
    public int selectedIndex = -1;
    /**
     * Group key taken from the onShow bundle; applyPendingGroupKey uses it at most once and then
     * clears it.
     */
    public String pendingGroupKey = null;
    public VoiceButtonClickListener voiceClickListener = new VoiceButtonClickListener();

    @Override
    public final void bind(Object context) {
        this.context = viewTarget.getContext();
        EventBus.getDefault().register(this);
        // The bound object is the model, not a Context; the context field comes from the bound
        // view instead.
        this.model = (LanreNiaModel) context;
        this.contentView = (LanreNiaView) viewTarget.current;
        ImageButton imageButton = (ImageButton) viewTarget.holderFor(R.id.fun_voice_button).current;
        if (imageButton != null) {
            imageButton.setOnClickListener(voiceClickListener);
            // The click listener is attached, but the button starts hidden.
            imageButton.setVisibility(View.GONE);
        }
        this.viewPager = (NoneScrollViewPager) this.viewTarget.holderFor(R.id.fun_content_view_pager).current;
        this.indicator = (RecyclerViewIndicator) this.viewTarget.holderFor(R.id.fun_content_tab).current;
        this.indicatorAdapter = new CategoryIndicatorAdapter();
        this.indicator.setAdapter(this.indicatorAdapter);
        // Tab clicks on the indicator are routed to onTabClick.
        this.indicatorAdapter.listener = this;
        // The pager adapter is not attached to viewPager until categories arrive in
        // onFetchCategoryFinish.
        this.pagerAdapter = new LanreNiaPagerAdapter();
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(this);
        }

        // Runs last because it needs both contentView and model to be set.
        refreshCategories();
    }

    @Override
    public final void onFetchCategoryError() {
        // View changes happen only once contentView is initialized; passing this to showError
        // sends retries to onRetry, which fetches the categories again.
        if (this.contentView.initialized) {
            this.contentView.loadingView.setVisibility(View.GONE);
            this.contentView.contentLayout.setVisibility(View.INVISIBLE);
            this.contentView.errorView.setVisibility(View.VISIBLE);
            this.contentView.errorView.showError(this);
        }
    }

    @Override
    public final void onFetchCategoryFinish(List<DaldaDexModel> items) {
        if (items != null && items.size() > 0) {
            if (this.contentView.initialized) {
                View errorView = this.contentView.errorView;
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                this.contentView.loadingView.setVisibility(View.GONE);
                this.contentView.contentLayout.setVisibility(View.VISIBLE);
            }
            if (items.size() != 0) {
                this.indicatorAdapter.dataList.clear();
                this.indicatorAdapter.notifyDataSetChanged();
                this.indicatorAdapter.dataList.addAll(items);
                this.indicatorAdapter.notifyDataSetChanged();
            }
            this.indicatorAdapter.notifyDataSetChanged();
            this.categories.clear();
            this.categories.addAll(items);

            // For the emoticon type the last category gets no page, while the indicator still
            // lists every item.
            if (this.model.getFunType() == FunModel.FunType.FUN_TYPE_EMOTICON) {
                this.categories.remove(this.categories.size() - 1);
            }
            // With a single category the selection is reset so the default choice below runs
            // again.
            if (this.categories.size() == 1) {
                this.selectedIndex = -1;
            }

            // The page list is emptied before the adapter is attached, so the pager first sees a
            // count of 0 and is then filled by setCategories.
            if (this.pagerAdapter.pageList != null) {
                this.pagerAdapter.pageList.clear();
            }
            this.viewPager.setAdapter(this.pagerAdapter);
            this.pagerAdapter.setCategories(this.categories);
            this.pagerAdapter.notifyDataSetChanged();
        } else {
            if (this.contentView.initialized) {
                this.contentView.loadingView.setVisibility(View.GONE);
                this.contentView.contentLayout.setVisibility(View.INVISIBLE);
                this.contentView.errorView.setVisibility(View.VISIBLE);
                this.contentView.errorView.showEmpty();
            }
        }
        // Default selection: with recent-page support and 3 categories the index becomes 1; with 1
        // category it stays 0. Without recent-page support it is 0.
        if (this.selectedIndex == -1) {
            this.selectedIndex = 0;
            boolean isSupportRecent = this.model.isSupportRecentPage();
            if (isSupportRecent) {
                this.selectedIndex = this.categories.size() > 1 ? 1 : 0;
            }
        }
        // A pending group key, if it matches a category, overrides the default index chosen above.
        applyPendingGroupKey();
        this.viewPager.setCurrentItem(this.selectedIndex);
        this.indicator.setCurrentItem(this.selectedIndex);
    }

    public final void refreshCategories() {
        this.contentView.showLoading();
        this.model.fetchCategories(this);
    }

    public final void applyPendingGroupKey() {
        // Does nothing until categories exist, so a key stored by onShow before loading finishes
        // survives until onFetchCategoryFinish calls this.
        if (TextUtils.isEmpty(this.pendingGroupKey) || this.categories.size() <= 0) {
            return;
        }
        String key = this.pendingGroupKey;
        // The key is cleared before the search, so a key that matches no category is dropped and
        // selectedIndex stays as it was.
        this.pendingGroupKey = null;
        for (int i = 0; i < this.categories.size(); i++) {
            DaldaDexModel model = (DaldaDexModel) this.categories.get(i);
            if (model != null && key.equals(model.getKey())) {
                this.selectedIndex = i;
                return;
            }
        }
    }

    /**
     * Shared by instantiateItem and RetryListener. Positions past the end of categories are
     * ignored. The page is tagged with its category key so onPageSelected and onShow can find it
     * again with findViewWithTag.
     */
    public static void fetchPageItems(LanreNiaPresenter presenter, int position, LanreNiaPageView pageView) {
        if (pageView == null || presenter.categories == null || position >= presenter.categories.size()) {
            return;
        }
        DaldaDexModel item = (DaldaDexModel) presenter.categories.get(position);
        pageView.showLoading();
        pageView.setTag(item.getKey());
        presenter.model.fetchItems(item, presenter.new ItemFetchListener(pageView, position));
    }

    @Override
    public final void unbind() {
        // Pairs with bind: EventBus throws if the same subscriber registers twice, so each bind
        // needs a matching unbind.
        this.model.cancelFetchCategories();
        EventBus.getDefault().unregister(this);
        if (this.pagerAdapter != null && this.pagerAdapter.pageList != null) {
            this.pagerAdapter.pageList.clear();
        }
        if (this.viewPager != null) {
            // Detaching the adapter makes the pager destroy its live pages through destroyItem.
            this.viewPager.setAdapter(null);
        }
        if (this.indicator != null) {
            this.indicator.setAdapter(this.indicatorAdapter);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Updates the selection, moves the tab highlight, counts the selection and then refreshes or
     * refetches the page now shown.
     */
    @Override
    public final void onPageSelected(int position) {
        if (this.model.getEventSender() != null) { // 发送统计埋点信息
            ((DaldaDexModel) this.categories.get(position)).getKey();
            this.model.getEventSender().start();
        }

        // A selection ends any tab-click jump, so pages created from now on may show loading
        // again.
        this.tabSelectedByClick = false;
        if (this.selectedIndex != -1 && this.selectedIndex != position && this.model.getEventSender() != null) {
            Objects.requireNonNull(this.model.getEventSender());
        }
        this.selectedIndex = position;
        // Both the new and the old tab are redrawn; selectedPosition is updated only afterwards so
        // that the old position is still the one notified.
        if (this.indicatorAdapter.selectedPosition != position) {
            this.indicatorAdapter.notifyItemChanged(position);
            this.indicatorAdapter.notifyItemChanged(this.indicatorAdapter.selectedPosition);
            this.indicatorAdapter.selectedPosition = position;
        }
        this.indicator.setCurrentItem(this.selectedIndex);
        // count page selections, in total and per current package
        DownloadCache.counter = this.selectedIndex;
        Integer pageCount = DownloadCache.counts.get(DownloadCache.counter);
        DownloadCache.counts.put(DownloadCache.counter, pageCount.intValue() + 1);
        String currentPackage = InputSession.instance.getPackageName();
        if (!TextUtils.isEmpty(currentPackage)) {
            // The per-package counter bucket is created the first time a package is seen.
            DownloadCache.Bucket counter = DownloadCache.pending.get(currentPackage);
            if (counter == null) {
                counter = new DownloadCache.Bucket();
                DownloadCache.pending.put(currentPackage, counter);
            }
            int count = counter.values.get(DownloadCache.counter);
            counter.values.put(DownloadCache.counter, count + 1);
        }
        // Finds the page by the tag set in fetchPageItems; a page the pager has not created yet is
        // skipped.
        View contentPageView = this.viewPager.findViewWithTag(((DaldaDexModel) this.categories.get(position)).getKey());
        if (contentPageView != null && (contentPageView instanceof LanreNiaPageView)) {
            // Any page other than the recent page just redraws. The recent page (position 0 when
            // recent pages are supported) is fetched again with fetchRecentData into the same
            // view.
            if (position != 0 || !this.model.isSupportRecentPage()) {
                RecyclerView.Adapter adapter = ((LanreNiaPageView) contentPageView).adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            LanreNiaPageView contentPageView2 = (LanreNiaPageView) contentPageView;
            this.model.fetchRecentData((DaldaDexModel) this.categories.get(position), new LanreNiaPresenter.ItemFetchListener(contentPageView2, position));
        }
    }

    /**
     * Stores a group key passed in the bundle. If a selection already exists, clamps it into
     * range, applies the key and reloads the items of the current page.
     */
    @Override
    public final void onShow(Bundle bundle) {
        if (bundle != null) {
            String key = bundle.getString("extra_britenix_group_key"); // group key
            if (!TextUtils.isEmpty(key)) {
                this.pendingGroupKey = key;
            }
        }
        if (this.model.getEventSender() != null) {
            Objects.requireNonNull(this.model.getEventSender());
        }
        // On a first show before categories load, this branch is skipped and onFetchCategoryFinish
        // handles the selection.
        if (this.selectedIndex != -1 && this.categories.size() > 0) {

            if (this.selectedIndex >= this.categories.size() || this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            applyPendingGroupKey();

            boolean isReady = ((EmojiLoader) ServiceManager.getService(ServiceType.SERVICE_EMOJI)).loaded; // 查看表情数据加载ok
            // If emoji data is not loaded yet, the panel only shows loading and the selection is
            // left as it is.
            if (!isReady) {
                this.contentView.showLoading();
                return;
            }

            this.viewPager.setCurrentItem(this.selectedIndex);
            this.indicator.setCurrentItem(this.selectedIndex);
            View contentPageView = this.viewPager.findViewWithTag(((DaldaDexModel) this.categories.get(this.selectedIndex)).getKey());
            if (contentPageView != null && (contentPageView instanceof LanreNiaPageView)) {
                this.model.refreshItems((DaldaDexModel) this.categories.get(this.selectedIndex), new ItemFetchListener((LanreNiaPageView) contentPageView, this.selectedIndex));
            }
        }
    }

    @Override
    public final void onHide() {
        if (this.selectedIndex != -1 && this.model.getEventSender() != null) {
            Objects.requireNonNull(this.model.getEventSender());
        }
        // Stops the event sender that onPageSelected starts.
        if (this.model.getEventSender() != null) {
            this.model.getEventSender().stop();
        }
    }

    @Override
    public final void onTabClick(BaseViewHolder viewHolder, int pos) {
        // The flag is raised before the jump, so pages the pager creates for it skip the loading
        // state until onPageSelected clears the flag.
        this.tabSelectedByClick = true;
        this.viewPager.setCurrentItem(pos);
        this.indicator.setCurrentItem(pos);
    }

    @Override
    public final void onRetry(ErrorView view) {
        refreshCategories();
    }

    /**
     * Error-view retry for a single page: it fetches that page's category again at the same index.
     */
    public final class RetryListener implements ErrorView.OnRetryListener {
        public LanreNiaPageView pageView;
        public int index;

        public RetryListener(int i, LanreNiaPageView pageView) {
            this.index = i;
            this.pageView = pageView;
        }

        @Override
        public final void onRetry(ErrorView view) {
            LanreNiaPresenter.fetchPageItems(LanreNiaPresenter.this, this.index, this.pageView);
        }
    }


    /**
     * Receives the item results for one page; categoryIndex picks the category whose layout
     * manager is used.
     */
    public final class ItemFetchListener implements LanreNiaModel.OnItemFetchedListener {
        public final LanreNiaPageView pageView;
        public final int categoryIndex;

        public ItemFetchListener(LanreNiaPageView pageView, int i) {
            this.pageView = pageView;
            this.categoryIndex = i;
        }

        @Override
        public final void onResultEmpty() {
            this.pageView.showEmpty();
        }

        @Override
        public final void onFetchFinish(List<FunItemModel> items) {
            // Shows the list, hides any error, sets the data and then picks a layout manager from
            // the category and the items themselves.
            this.pageView.hideLoading();
            View recyclerView = this.pageView.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            View errorView = this.pageView.errorView;
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            this.pageView.setDataList(items);
            this.pageView.setRecyclerViewLayoutManager(
                    ((DaldaDexModel) LanreNiaPresenter.this.categories.get(this.categoryIndex)).getLayoutManager(this.pageView.getContext(), items)
            );
            RecyclerView.Adapter adapter = this.pageView.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // A null or empty result still sets the data first and ends in the empty state.
            if (items == null || items.isEmpty()) {
                this.pageView.showEmpty();
            }
        }

        @Override
        public final void onFetchError() {
            // The error view is inflated from its stub only once, the first time an error is shown
            // on this page.
            RetryListener listener = new RetryListener(this.categoryIndex, this.pageView);
            ViewStub errorStub = this.pageView.errorStub;
            if (errorStub != null && this.pageView.errorView == null) {
                this.pageView.errorView = (ErrorView) errorStub.inflate();
            }
            this.pageView.hideLoading();
            this.pageView.hideRecyclerView();
            ErrorView errorView = this.pageView.errorView;
            if (errorView != null) {
                errorView.showError(listener);
                this.pageView.errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps its own copy of the categories in pageList; getCount is based on that copy, not on the
     * presenter's list.
     */
    public final class LanreNiaPagerAdapter extends PagerAdapter {
        public ArrayList pageList;

        public LanreNiaPagerAdapter() {
            new RecyclerView.RecycledViewPool();
            this.pageList = new ArrayList();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public final int getCount() {
            return this.pageList == null ? 0 : this.pageList.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            View pageView2 = LayoutInflater.from(LanreNiaPresenter.this.context).inflate(R.layout.fun_content_page_view, LanreNiaPresenter.this.viewPager, false);
            LanreNiaPageView pageView = (LanreNiaPageView) pageView2;
            // Loading shows only on pages that are not selected and were not created by a
            // tab-click jump.
            if (LanreNiaPresenter.this.selectedIndex != position) {
                if (!LanreNiaPresenter.this.tabSelectedByClick) {
                    pageView.showLoading();
                }
            }
            DaldaDexModel model = (DaldaDexModel) this.pageList.get(position);
            pageView.setRecyclerViewAdapter(model.getAdapter());
            pageView.setRecyclerViewEdge(model.getItemListPageEdge());
            // Each new page starts fetching its items right away.
            LanreNiaPresenter.fetchPageItems(LanreNiaPresenter.this, position, (LanreNiaPageView) pageView2);
            container.addView(pageView2);
            return pageView2;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            View pageView = (View) object;
            if (pageView instanceof LanreNiaPageView) {
                // The adapter's items are cleared and their removal notified before
                // OomHandler.release and before the view is removed from the container.
                KikaRecyclerView.ItemAdapter adapter = ((LanreNiaPageView) pageView).adapter;
                if (adapter != null) {
                    ArrayList dataList = adapter.items;
                    if (dataList != null) {
                        int removedCount = dataList.size();
                        dataList.clear();
                        adapter.notifyItemRangeRemoved(0, removedCount);
                    }
                    OomHandler.release();
                }
            }
            container.removeView(pageView);
        }

        final void setCategories(List<DaldaDexModel> list) {
            // A null or empty list is ignored, so the pages that are already loaded stay in place.
            if (list == null || list.size() == 0) {
                return;
            }
            this.pageList.clear();
            this.pageList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public final class CategoryIndicatorAdapter extends IndicatorAdapter {
        public CategoryIndicatorAdapter() {
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each tab holder wraps a new FrameLayout.
            return new TabViewHolder(new FrameLayout(LanreNiaPresenter.this.context));
        }

        public final DaldaDexModel getCategoryAt(int pos) {
            // Returns null for positions past the end of the list.
            return pos < dataList.size() ? (DaldaDexModel) dataList.get(pos) : null;
        }
    }

    /**
     * Runs on the main thread. For type 39, paging is enabled only while the floating emoji
     * controller is not visible. For type 49 on a BritenixModel, an Integer payload equal to the
     * model's type code reloads the categories.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmojiEvent event) {
        if (event.type == 39) {
            if (this.viewPager != null) {
                this.viewPager.setScroll(!FloatingEmojiController.getInstance().isVisible());
            }
        } else if (event.type == 49 && (this.model instanceof BritenixModel)) {
            if ((event.data instanceof Integer)) {
                BritenixModel britenixModel = (BritenixModel) this.model;
                int intType = (Integer) event.data;
                if (britenixModel.getBritenixType().getCode() == intType) {
                    refreshCategories();
                }
            }
        }
    }
}
