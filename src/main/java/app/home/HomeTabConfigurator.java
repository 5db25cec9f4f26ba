/*
 * Configures each home tab on behalf of a HomeFragment. It looks up the category for the tab
 * position in the fragment's HomePagerAdapter and stores the category type on the tab. It then
 * inflates a text view titled with the page title, picks its background by type and attaches
 * defaultConfig as the click listener. The adapter must be set before any tab is configured.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.tab.AnimationConstants;
import kotlin.jvm.internal.Intrinsics;
import app.homepager.HomePagerAdapter;
import kotlin.collections.CollectionsKt;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.data.model.keyboard.HomeCategory;
import app.config.HomeConfig;
import java.util.Objects;
import kotlin.Pair;

public final class HomeTabConfigurator implements com.google.android.material.tabs.c.b_2 {
    public final HomeFragment owner;

    @Override
    public final void a(TabLayout.g tab, int i_1) {
        HomeFragment this$0 = this.owner;
        HomeFragment.Companion companion = HomeFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        HomePagerAdapter homepagerAdapter = this$0.homePagerAdapter;
        // If the lateinit adapter is unset, this throws UninitializedPropertyAccessException
        // instead of failing later with a null pointer.
        if (homepagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
            throw null;
        }
        // A position past the end gives null, so the type becomes "". For example, position 5 with
        // three categories gives an empty type.
        HomeCategory category = (HomeCategory) CollectionsKt.getOrNull(homepagerAdapter.getCategories(), i_1);
        String type;
        if (category == null || (type = category.getType()) == null) {
            type = "";
        }
        tab.a = type;
        FragmentActivity context = this$0.requireActivity();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
        HomePagerAdapter homepagerAdapter2 = this$0.homePagerAdapter;
        if (homepagerAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homePagerAdapter");
            throw null;
        }
        CharSequence pageTitle = homepagerAdapter2.getPageTitle(i_1);
        HomeConfig clickListener = this$0.defaultConfig;
        Pair<Float, Float> fst = AnimationConstants.tabSizeRange;
        Intrinsics.checkNotNullParameter(clickListener, "onClick");
        // The layout root must itself be an AppCompatTextView. It is inflated with no parent so
        // that the tab can take it as its view.
        View binding = LayoutInflater.from(context).inflate(R.layout.layout_tab_text_view2, null, false);
        Objects.requireNonNull(binding, "rootView");
        AppCompatTextView root = (AppCompatTextView) binding;
        root.setText(pageTitle);
        // Only the "supertheme" type gets its own selector; any other type, including "", uses the
        // default.
        if (Intrinsics.areEqual(tab.a, "supertheme")) {
            root.setBackgroundResource(R.drawable.selector_home_tab_super_theme);
        } else {
            root.setBackgroundResource(R.drawable.selector_home_tab2);
        }
        tab.d(root);
        // The listener is attached only if tab.h is non-null at this point.
        View view = tab.h;
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    public HomeTabConfigurator(HomeFragment owner) {
        this.owner = owner;
    }
}
