package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.callbacks.BaseTrackFragment;
import app.ui.callbacks.MyDownloadsPageListener;
import app.ui.callbacks.MyDownloadsTabListener;
import sticker.store.LocalEmojiFragment;
import sticker.store.StickerManagementFragment;
import sticker.store.ThemeLocalFragment;

/** My downloads: local themes (and DIY), emoji and stickers as tabs; "type" picks the first tab shown. */
public class MyDownloadsActivity extends FragmentActivity {
    public static final List<String> TYPES = Arrays.asList("theme", "emoticon", "sticker");
    public static final int[] TITLES = {R.string.title_theme, R.string.group_name_custom, R.string.title_sticker_store};
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public final List<Fragment> fragments = new ArrayList<>();
    public BaseTrackFragment currentFragment;

    public static Intent newIntent(Context context, String type) {
        return new Intent(context, MyDownloadsActivity.class).putExtra("type", type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        root.addView(tabLayout);
        viewPager = new ViewPager(this);
        int pagerId = savedInstanceState != null ? savedInstanceState.getInt("pager_id", View.NO_ID) : View.NO_ID;
        viewPager.setId(pagerId != View.NO_ID ? pagerId : View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        fragments.add(new ThemeLocalFragment());
        fragments.add(new LocalEmojiFragment());
        fragments.add(new StickerManagementFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragments.get(position) == currentFragment) {
                    currentFragment = (BaseTrackFragment) fragment;
                }
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new MyDownloadsTabListener(this));
        viewPager.addOnPageChangeListener(new MyDownloadsPageListener(this));
        String type = getIntent().getStringExtra("type");
        int page = "diy".equals(type) ? 0 : Math.max(0, TYPES.indexOf(type));
        currentFragment = (BaseTrackFragment) fragments.get(page);
        viewPager.setCurrentItem(page, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pager_id", viewPager.getId());
    }

    /** Another page came to the front: the pages leave edit mode. */
    public void onCurrentFragmentChanged() {
        for (Fragment fragment : fragments) {
            ((BaseTrackFragment) fragment).setEditable(false);
        }
    }
}
