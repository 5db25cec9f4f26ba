package com.bralerix.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import sticker.store.StickerAllFragment;
import sticker.store.StickerManagementFragment;
import sticker.store.TrendingStickerFragment;

/** Sticker store (legacy): trending packs, all packs and the user's packs as three pages. */
public class Sticker2StoreActivity extends FragmentActivity {
    public TabPagerAdapter tabHolder;
    /** Opens the first pack of the "all" page once it has loaded. */
    public boolean openFirstGroup;
    /** The notice dialog and the link its button opens. */
    public Dialog dialog;
    public String dialogUrl;

    /** The store on the page a push names: 29 trending, 30 all, 31 the user's packs. */
    public static Intent createIntent(Context context, int targetType) {
        return new Intent(context, Sticker2StoreActivity.class).putExtra("target_type", targetType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        int pagerId = savedInstanceState != null ? savedInstanceState.getInt("pager_id", View.NO_ID) : View.NO_ID;
        pager.setId(pagerId != View.NO_ID ? pagerId : View.generateViewId());
        setContentView(pager);
        tabHolder = new TabPagerAdapter(getSupportFragmentManager(), pager.getId());
        pager.setAdapter(tabHolder);
        int page = getIntent().getIntExtra("target_type", 29) - 29;
        pager.setCurrentItem(page >= 0 && page < 3 ? page : 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tabHolder != null) {
            outState.putInt("pager_id", tabHolder.containerId);
        }
    }

    public static final class TabPagerAdapter extends FragmentPagerAdapter {
        public final FragmentManager fragmentManager;
        public final int containerId;

        public TabPagerAdapter(FragmentManager fragmentManager, int containerId) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new TrendingStickerFragment() : position == 1 ? new StickerAllFragment() : new StickerManagementFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
