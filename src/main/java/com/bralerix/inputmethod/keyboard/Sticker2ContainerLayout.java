package com.bralerix.inputmethod.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bralerix.model.Sticker2;
import com.bralerix.widget.bubble.BubbleLayout;

import java.util.ArrayList;
import java.util.List;

import app.startup2.AppContextHolder;
import loader.StickerLoader;
import sticker.RecentStickerPage;
import sticker.StickerGridView;

/**
 * The keyboard's sticker panel: the recent stickers, then a page per sticker pack added to the
 * keyboard (read again when a pack is added or removed), under a layer for tip bubbles.
 */
public final class Sticker2ContainerLayout extends FrameLayout {
    // the most stickers the recent page shows
    public static int n = RecentStickerPage.MAX_COUNT;

    public final Intent intent;
    public final ViewPager pager;
    public final PageAdapter pageAdapter;
    public final BubbleLayout bubbleLayout;
    public final Runnable bubbleRunnable;
    public StickerLoader loader;
    public BroadcastReceiver receiver;
    // the panel was shown before (its recent page is read again when it shows again)
    public boolean shownBefore;

    public Sticker2ContainerLayout(Context context, Intent intent) {
        super(context);
        this.intent = intent;
        pager = new ViewPager(context);
        pageAdapter = new PageAdapter();
        pageAdapter.pages.add(new RecentStickerPage(context));
        pager.setAdapter(pageAdapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bubbleLayout = new BubbleLayout(context);
        addView(bubbleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bubbleRunnable = bubbleLayout::dismiss;
        loader = new StickerLoader(context.getApplicationContext());
        loader.callback = groups -> {
            setGroups(groups);
            return kotlin.Unit.INSTANCE;
        };
        loader.load();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                if (loader != null) {
                    loader.load();
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.ikeyboard.theme.zombie.skull.sticker_added");
        filter.addAction("com.ikeyboard.theme.zombie.skull.sticker_removed");
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(receiver, filter);
    }

    // a page per pack after the recent page
    public void setGroups(List<? extends Sticker2.StickerGroup> groups) {
        List<View> pages = pageAdapter.pages;
        pages.subList(1, pages.size()).clear();
        for (Sticker2.StickerGroup group : groups) {
            StickerGridView page = new StickerGridView(getContext());
            page.setSticker2Group(group);
            pages.add(page);
        }
        pageAdapter.notifyDataSetChanged();
    }

    // the panel closes: bubble gone, page requests stopped
    public void release() {
        bubbleLayout.removeCallbacks(bubbleRunnable);
        bubbleLayout.dismiss();
        pager.setAdapter(null);
    }

    /** The panel's pages, made once and kept. */
    public static final class PageAdapter extends PagerAdapter {
        public final List<View> pages = new ArrayList<>();

        public View getPageView(int position) {
            return position < pages.size() ? pages.get(position) : null;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return pages.indexOf(object) < 0 ? POSITION_NONE : POSITION_UNCHANGED;
        }
    }
}
