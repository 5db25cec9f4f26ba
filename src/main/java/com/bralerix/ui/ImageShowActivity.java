package com.bralerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bralerix.inputmethod.keyboard.ui.view.widget.TipIndicator;

import java.util.ArrayList;

import app.ui.callbacks.ImageShowBackClickListener;
import app.ui.callbacks.ImageShowIndicatorInitializer;
import app.ui.callbacks.ImageShowPageListenerSetup;

/**
 * Shows images ("images", urls or paths) full screen in a pager starting at "index", with page dots; the page
 * shown last is answered to the caller ("image_show_page_selected").
 */
public class ImageShowActivity extends FragmentActivity {
    public ViewPager pager;
    public TipIndicator indicator;
    public int startIndex;
    public final StateSubscription stateSubscription = new StateSubscription();

    public static Intent newIntent(Context context, ArrayList<String> images, int index) {
        return new Intent(context, ImageShowActivity.class).putStringArrayListExtra("images", images).putExtra("index", index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportPostponeEnterTransition();
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        final ArrayList<String> shown = images != null ? images : new ArrayList<>();
        startIndex = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), shown.size() - 1));
        FrameLayout root = new FrameLayout(this);
        root.setOnClickListener(new ImageShowBackClickListener(this));
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(new ImageShowBackClickListener(ImageShowActivity.this));
                Glide.with(image.getContext()).load(shown.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(startIndex);
        root.addView(pager);
        indicator = new TipIndicator(this);
        indicator.count = shown.size();
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        setContentView(root);
        indicator.post(new ImageShowIndicatorInitializer(this));
        pager.post(new ImageShowPageListenerSetup(this));
    }

    /** Hands the page state back to the caller as the screen's result. */
    public final class StateSubscription {
        public void publish(String key, int value) {
            setResult(RESULT_OK, new Intent().putExtra(key, value));
        }
    }
}
