// Stand-in for Material Components (com.google.android.material): TabLayout, a scrollable row of tabs
// that lays out its tab views, selects a tab on click and tells its listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;


public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout strip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<BaseOnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private int tabMode = MODE_FIXED;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerObserver;
    private ViewPager.OnPageChangeListener pageListener;
    private OnTabSelectedListener pagerTabListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---- tabs ----

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        tab.h = tab.view;
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        tabs.add(position, tab);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setPosition(i);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                tabMode == MODE_FIXED ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (tabMode == MODE_FIXED) lp.weight = 1f;
        strip.addView(tab.view, position, lp);
        tab.view.update();
        if (setSelected) tab.select();
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.parent = null;
            tab.setPosition(Tab.INVALID_POSITION);
        }
        tabs.clear();
        selected = null;
    }

    public void removeTabAt(int position) {
        Tab tab = tabs.remove(position);
        strip.removeView(tab.view);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setPosition(i);
        if (tab == selected) {
            selected = null;
            if (!tabs.isEmpty()) selectTab(tabs.get(Math.max(0, position - 1)));
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected != null ? selected.getPosition() : -1;
    }

    public void setTabMode(int mode) {
        tabMode = mode;
    }

    public int getTabMode() {
        return tabMode;
    }

    public void selectTab(Tab tab) {
        selectTab(tab, true);
    }

    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab previous = selected;
        if (previous == tab) {
            if (tab != null) {
                for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabReselected(tab);
            }
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (previous != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabUnselected(previous);
        }
        if (tab != null) {
            scrollToTab(tab);
            for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabSelected(tab);
        }
    }

    /** Marks the tab at {@code position} selected without telling the listeners (a pager scrolled). */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        Tab tab = getTabAt(Math.round(position + positionOffset));
        if (tab != null && updateSelectedText) {
            for (Tab t : tabs) t.view.setSelected(t == tab);
        }
    }

    private void scrollToTab(Tab tab) {
        View v = tab.view;
        if (v.getWidth() > 0) smoothScrollTo(Math.max(0, v.getLeft() - (getWidth() - v.getWidth()) / 2), 0);
    }

    // ---- ViewPager ----

    /** Makes one tab per page of the pager (titled by the adapter) and keeps tab and page in step; null unlinks. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            if (pageListener != null) viewPager.removeOnPageChangeListener(pageListener);
            if (pagerAdapter != null && pagerObserver != null) pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }
        if (pagerTabListener != null) removeOnTabSelectedListener(pagerTabListener);
        viewPager = pager;
        pagerAdapter = null;
        if (pager == null) return;
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && getSelectedTabPosition() != position) selectTab(tab);
            }
        };
        pager.addOnPageChangeListener(pageListener);
        pagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        addOnTabSelectedListener(pagerTabListener);
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPagerAdapter();
                }
            };
            pagerAdapter.registerDataSetObserver(pagerObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) return;
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        int current = viewPager != null ? viewPager.getCurrentItem() : 0;
        if (count > 0) selectTab(getTabAt(Math.max(0, Math.min(current, count - 1))));
    }

    // ---- listeners ----

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        addOnTabSelectedListener((BaseOnTabSelectedListener) listener);
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void removeOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        listeners.clear();
    }

    public interface BaseOnTabSelectedListener<T extends Tab> {
        void onTabSelected(T tab);

        void onTabUnselected(T tab);

        void onTabReselected(T tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    /** The shrunk name of the selection listener: a = selected, b = unselected, c = reselected. */
    public interface d_2 extends BaseOnTabSelectedListener<Tab> {
        void a(g tab);

        void b(g tab);

        void c(g tab);

        @Override default void onTabSelected(Tab tab) { a(tab); }
        @Override default void onTabUnselected(Tab tab) { b(tab); }
        @Override default void onTabReselected(Tab tab) { c(tab); }
    }

    public void a(d_2 listener) { addOnTabSelectedListener(listener); }
    public Tab i(int index) { return getTabAt(index); }

    /**
     * The shrunk names of a tab's members: a = tag, e = position, f = custom view, h = tab view;
     * a() = isSelected, b() = select, c(layout)/d(view) = setCustomView.
     */
    public abstract static class g {
        public Object a;
        public int e = -1;
        public View f;
        public TabView h;

        public abstract boolean a();
        public abstract void b();
        public abstract Tab c(int layoutResId);
        public abstract Tab d(View view);
    }

    public static class Tab extends g {
        public static final int INVALID_POSITION = -1;
        public TabLayout parent;
        public TabView view;
        private CharSequence text;
        private Drawable icon;
        private CharSequence contentDesc;

        public Object getTag() { return a; }

        public Tab setTag(Object tag) {
            a = tag;
            return this;
        }

        public int getPosition() { return e; }

        void setPosition(int position) { e = position; }

        public View getCustomView() { return f; }

        public Tab setCustomView(View view) {
            f = view;
            updateView();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            View v = LayoutInflater.from(view.getContext()).inflate(layoutResId, view, false);
            return setCustomView(v);
        }

        public CharSequence getText() { return text; }

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public Tab setText(int resId) {
            return setText(parent.getResources().getText(resId));
        }

        public Drawable getIcon() { return icon; }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            updateView();
            return this;
        }

        public Tab setIcon(int resId) {
            return setIcon(parent.getContext().getDrawable(resId));
        }

        public Tab setContentDescription(CharSequence description) {
            contentDesc = description;
            updateView();
            return this;
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        public void select() {
            if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
            parent.selectTab(this);
        }

        public void updateView() {
            if (view != null) view.update();
        }

        @Override public boolean a() { return isSelected(); }
        @Override public void b() { select(); }
        @Override public Tab c(int layoutResId) { return setCustomView(layoutResId); }
        @Override public Tab d(View v) { return setCustomView(v); }
    }

    /** The view of one tab: its custom view, or an icon and a text. */
    public static final class TabView extends LinearLayout {
        private final Tab tab;
        private TextView textView;
        private ImageView iconView;

        public TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            setClickable(true);
            setOnClickListener(v -> tab.select());
        }

        public Tab getTab() { return tab; }

        void update() {
            View custom = tab.f;
            if (custom != null) {
                if (custom.getParent() != this) {
                    ViewParent p = custom.getParent();
                    if (p instanceof ViewGroup) ((ViewGroup) p).removeView(custom);
                    removeAllViews();
                    textView = null;
                    iconView = null;
                    addView(custom);
                }
                // like Material: a custom view's android:id/icon and android:id/text1 show the tab's icon and text
                View icon = custom.findViewById(android.R.id.icon);
                if (icon instanceof ImageView) {
                    ((ImageView) icon).setImageDrawable(tab.getIcon());
                    icon.setVisibility(tab.getIcon() == null ? GONE : VISIBLE);
                }
                View text = custom.findViewById(android.R.id.text1);
                if (text instanceof TextView) {
                    ((TextView) text).setText(tab.getText());
                    text.setVisibility(tab.getText() == null || tab.getText().length() == 0 ? GONE : VISIBLE);
                }
            } else {
                if (textView == null) {
                    removeAllViews();
                    iconView = new ImageView(getContext());
                    textView = new TextView(getContext());
                    textView.setId(android.R.id.text1);
                    textView.setGravity(Gravity.CENTER);
                    addView(iconView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                textView.setText(tab.getText());
                textView.setVisibility(tab.getText() == null ? GONE : VISIBLE);
                iconView.setImageDrawable(tab.getIcon());
                iconView.setVisibility(tab.getIcon() == null ? GONE : VISIBLE);
            }
            setContentDescription(tab.contentDesc != null ? tab.contentDesc : tab.getText());
        }
    }

}
