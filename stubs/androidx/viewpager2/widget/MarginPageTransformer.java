// Stand-in for AndroidX ViewPager2 (androidx.viewpager2:viewpager2): puts a fixed gap between neighbouring pages.
package androidx.viewpager2.widget;

import android.view.View;
import android.view.ViewParent;

public final class MarginPageTransformer implements ViewPager2.PageTransformer {
    private final int mMarginPx;

    public MarginPageTransformer(int marginPx) {
        if (marginPx < 0) throw new IllegalArgumentException("Margin must be non-negative");
        mMarginPx = marginPx;
    }

    @Override
    public void transformPage(View page, float position) {
        ViewParent rv = page.getParent();
        ViewParent pager = rv == null ? null : rv.getParent();
        float offset = mMarginPx * position;
        if (pager instanceof ViewPager2 && ((ViewPager2) pager).getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            page.setTranslationY(offset);
        } else {
            page.setTranslationX(page.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -offset : offset);
        }
    }
}
