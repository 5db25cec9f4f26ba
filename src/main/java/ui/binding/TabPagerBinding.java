/*
 * Binds a LinearLayout screen with a tab strip, a ViewPager2, previous and next image buttons, an
 * ad frame and two more image views. inflate creates the tab_pager layout and passes its root to
 * bind. bind resolves seven children in a fixed order and stops at the first one it cannot find.
 * The resulting object only exposes the views; nothing in it links the tab strip to the pager.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView nextBtn;

    @NonNull
    public final AppCompatImageView prevBtn;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewpager2;

    @NonNull
    public final AppCompatImageView appMore;

    @NonNull
    public final AppCompatImageView ivSubscribe;

    /**
     * The argument order (next, previous, ad frame, tabs, pager, appMore, ivSubscribe) differs
     * from the field order, and bind passes the views in exactly this order.
     */
    public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView nextBtn,
            @NonNull AppCompatImageView prevBtn, @NonNull FrameLayout adContainer,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewpager2,
            @NonNull AppCompatImageView appMore, @NonNull AppCompatImageView ivSubscribe) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.nextBtn = nextBtn;
        this.prevBtn = prevBtn;
        this.tabLayout = tabLayout;
        this.viewpager2 = viewpager2;
        this.appMore = appMore;
        this.ivSubscribe = ivSubscribe;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added only when attachToParent is true; in that case
        // parent must not be null.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run next, previous, ad frame, tab strip, pager, appMore, then ivSubscribe, and
        // id tracks the current one. If both the pager and ivSubscribe are missing, the message
        // names only R.id.viewpager2, the first failure.
        missingId: {
            id = R.id.nextBtn;
            AppCompatImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }
            id = R.id.prevBtn;
            AppCompatImageView prevBtn = ViewBindings.findChildViewById(rootView, id);
            if (prevBtn == null) {
                break missingId;
            }
            id = R.id.adContainer;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewpager2;
            ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpager2 == null) {
                break missingId;
            }
            id = R.id.appMore;
            AppCompatImageView appMore = ViewBindings.findChildViewById(rootView, id);
            if (appMore == null) {
                break missingId;
            }
            id = R.id.ivSubscribe;
            AppCompatImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (ivSubscribe == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after all seven views have been found.
            return new TabPagerBinding((LinearLayout) rootView, nextBtn, prevBtn, adContainer, tabLayout, viewpager2, appMore, ivSubscribe);
        }
        // getResourceName resolves the failing id to its full name. If the id were unknown to the
        // resources, it would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
