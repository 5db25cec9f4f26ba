package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;

public final class FragmentKeyboardHome2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivSubscribe;

    @NonNull
    public final AppCompatImageView ivPartnerEntry;

    @NonNull
    public final StatusPageView categoryStatusView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View appMore;

    @NonNull
    public final ViewPager2 viewPager2;

    private FragmentKeyboardHome2Binding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivSubscribe, @NonNull AppCompatImageView ivPartnerEntry,
            @NonNull StatusPageView categoryStatusView, @NonNull TabLayout tabLayout,
            @NonNull View appMore, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivSubscribe = ivSubscribe;
        this.ivPartnerEntry = ivPartnerEntry;
        this.categoryStatusView = categoryStatusView;
        this.tabLayout = tabLayout;
        this.appMore = appMore;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentKeyboardHome2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_keyboard_home2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKeyboardHome2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSubscribe;
            AppCompatImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (ivSubscribe == null) {
                break missingId;
            }
            id = R.id.ivPartnerEntry;
            AppCompatImageView ivPartnerEntry = ViewBindings.findChildViewById(rootView, id);
            if (ivPartnerEntry == null) {
                break missingId;
            }
            id = R.id.categoryStatusView;
            StatusPageView categoryStatusView = ViewBindings.findChildViewById(rootView, id);
            if (categoryStatusView == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.appMore;
            View appMore = ViewBindings.findChildViewById(rootView, id);
            if (appMore == null) {
                break missingId;
            }
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }
            return new FragmentKeyboardHome2Binding((LinearLayout) rootView, ivSubscribe,
                    ivPartnerEntry, categoryStatusView, tabLayout, appMore, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
