package com.bralerix.tortaren.tab_layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/** The classic DIY editor's tab row: a TabLayout whose tabs carry their icon and tell its own listeners. */
public class TortaRenTabLayout extends TabLayout {

    public final ArrayList<TabSelectionListener> tabSelectionListeners = new ArrayList<>();

    public interface TabSelectionListener {
        void onTabUnselected();

        void onTabSelected(TabItem tab);

        void onTabReselected();
    }

    public static class TabItem extends Tab {
        /** Shown by {@link #updateView()}. */
        public Drawable icon;

        @Override
        public void updateView() {
            if (icon != getIcon()) {
                setIcon(icon);
                return;
            }
            super.updateView();
        }
    }

    public TortaRenTabLayout(Context context) {
        this(context, null);
    }

    public TortaRenTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                for (TabSelectionListener listener : new ArrayList<>(tabSelectionListeners)) {
                    listener.onTabSelected((TabItem) tab);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                for (TabSelectionListener listener : new ArrayList<>(tabSelectionListeners)) {
                    listener.onTabUnselected();
                }
            }

            @Override
            public void onTabReselected(Tab tab) {
                for (TabSelectionListener listener : new ArrayList<>(tabSelectionListeners)) {
                    listener.onTabReselected();
                }
            }
        });
    }

    @Override
    public TabItem newTab() {
        TabItem tab = new TabItem();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        tab.h = tab.view;
        return tab;
    }

    @Override
    public TabItem getTabAt(int index) {
        return (TabItem) super.getTabAt(index);
    }

    public void addTabSelectionListener(TabSelectionListener listener) {
        if (!tabSelectionListeners.contains(listener)) {
            tabSelectionListeners.add(listener);
        }
    }
}
