// Stand-in for Material Components (com.google.android.material): TabLayoutMediator. Keeps a TabLayout's tabs
// in step with a ViewPager2: one tab per page (configured by the strategy), a tab click turns the page, a page
// change selects the tab.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final boolean autoRefresh;
    private final boolean smoothScroll;
    private final TabConfigurationStrategy strategy;
    private RecyclerView.Adapter<?> adapter;
    private boolean attached;
    private ViewPager2.OnPageChangeCallback pageCallback;
    private TabLayout.OnTabSelectedListener tabListener;
    private RecyclerView.AdapterDataObserver dataObserver;

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this(tabLayout, viewPager, true, strategy);
    }

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh,
            TabConfigurationStrategy strategy) {
        this(tabLayout, viewPager, autoRefresh, true, strategy);
    }

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh, boolean smoothScroll,
            TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.smoothScroll = smoothScroll;
        this.strategy = strategy;
    }

    public void attach() {
        if (attached) throw new IllegalStateException("TabLayoutMediator is already attached");
        adapter = viewPager.getAdapter();
        if (adapter == null) throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        attached = true;
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null && tabLayout.getSelectedTabPosition() != position) tabLayout.selectTab(tab);
            }
        };
        viewPager.registerOnPageChangeCallback(pageCallback);
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager.getCurrentItem() != tab.getPosition()) viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        if (autoRefresh) {
            dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    populateTabsFromPagerAdapter();
                }
            };
            adapter.registerAdapterDataObserver(dataObserver);
        }
        populateTabsFromPagerAdapter();
    }

    public void detach() {
        if (autoRefresh && adapter != null && dataObserver != null) adapter.unregisterAdapterDataObserver(dataObserver);
        if (tabListener != null) tabLayout.removeOnTabSelectedListener(tabListener);
        if (pageCallback != null) viewPager.unregisterOnPageChangeCallback(pageCallback);
        dataObserver = null;
        tabListener = null;
        pageCallback = null;
        adapter = null;
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    void populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        int current = Math.min(viewPager.getCurrentItem(), count - 1);
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        if (count > 0 && current >= 0) tabLayout.selectTab(tabLayout.getTabAt(current));
    }
}
