/*
 * Builds the custom view for each tab attached by a TabLayoutMediator, picking one of three
 * layouts by type. Type 0 casts the host to StickerStoreFragment, 1 to MinePageFragment, and any
 * other value to WallpaperHomeFragment, so the host must match the type or the cast throws. Each
 * branch inflates a layout, takes the title for the position from the host's pager adapter or a
 * fixed table, and installs the view with setCustomView. The wallpaper branch also tags the tab
 * with a category type or key and chooses a background selector from that tag.
 */
package sticker.store;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.data.model.wallpaper.WallpaperCategory;

import java.util.Objects;

import app.tab.AnimationConstants;
import app.ads.BaseBindingFragment;
import app.click.SwitchClickListener;
import app.editor.MinePageFragment;
import app.editor.MinePagerAdapter;
import app.wallpaper2.WallpaperHomeFragment;
import app.wallpaper2.WallpaperPagerAdapter;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

        /**
         * Selects the branch in onConfigureTab and must agree with the host's actual class.
         */
        public final int type;
        public final BaseBindingFragment host;

        public TabConfigurator(BaseBindingFragment host, int type) {
            this.type = type;
            this.host = host;
        }

        @Override
        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            switch (type) {
                case 0:
                    StickerStoreFragment fragment = (StickerStoreFragment) host;
                    View tabView =
                            LayoutInflater.from(fragment.getContext()).inflate(R.layout.tab_item_home_sticker, tab.view, false);
                    // Tracks which required child is being looked up, so the exception below names
                    // the first one missing. It starts at tabIcon and moves to tabTitle once the
                    // icon is found.
                    int missingId = R.id.tabIcon;
                    //tab样式
                    AppCompatImageView tabIcon = ViewBindings.findChildViewById(tabView, R.id.tabIcon);
                    if (tabIcon != null) {
                        missingId = R.id.tabTitle;
                        //tab标题
                        TextView tabTitle = (AppCompatTextView) ViewBindings.findChildViewById(tabView, R.id.tabTitle);
                        if (tabTitle != null) {
                            LinearLayout tabRoot = (LinearLayout) tabView;
                            String tabTitleText = "";
                            if (fragment.pagerAdapter != null) {
                                // A position past the end falls back to the first title; for
                                // example, 3 titles and position 5 give titles[0]. With no pager
                                // adapter the title stays empty.
                                tabTitleText = CollectionsKt.getOrNull(fragment.pagerAdapter.titles, position);
                                if (tabTitleText == null) {
                                    tabTitleText = fragment.pagerAdapter.titles.get(0);
                                }
                            }
                            tabTitle.setText(tabTitleText);
                            // The icon depends only on the position, not on the title list.
                            tabIcon.setImageResource(StickerStoreFragment.TabIconResolver.getTabIcon(position));

                            // Returning here skips the throw below, which runs only when the icon
                            // or the title child is absent.
                            tab.setCustomView(tabRoot);
                            return;
                        }
                    }
                    String resourceName = tabView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                case 1:
                    MinePageFragment fragment1 = (MinePageFragment) host;
                    FragmentActivity activity = fragment1.requireActivity();
                    MinePagerAdapter fragmentPagerAdapter = fragment1.fragmentPagerAdapter;
                            // The pager adapter must be set before tabs are configured; otherwise
                            // the Kotlin uninitialized-property exception is thrown.
                            if (fragmentPagerAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("fragmentPagerAdapter");
                                    throw null;
                                }
                    String tabTitleText1 = "";
                                // Titles are fixed per position: 0 theme, 1 wallpaper, 2 custom, 3
                                // sticker store, and 4 to 6 title_zallerio, text art and sound.
                                // Any other position gets the emotion title.
                                switch (position) {
                                    case 0:
                                        tabTitleText1 = fragmentPagerAdapter.fragment.getString(R.string.title_theme);
                                        break;
                                    case 1:
                                        tabTitleText1 = fragmentPagerAdapter.fragment.getString(R.string.wallpaper_text);
                                        break;
                                    case 2:
                                        tabTitleText1 = fragmentPagerAdapter.fragment.getString(R.string.group_name_custom);
                                        break;
                                    case 3:
                                        tabTitleText1 = fragmentPagerAdapter.fragment.getString(R.string.title_sticker_store);
                                        break;
                                    case 4:
                                        tabTitleText1 = fragmentPagerAdapter.fragment.getString(R.string.title_zallerio);
                                        break;
                                    case 5:
                                        tabTitleText1 = fragmentPagerAdapter.fragment.getString(R.string.title_textart);
                                        break;
                                    case 6:
                                        tabTitleText1 = fragmentPagerAdapter.fragment.getString(R.string.title_sound);
                                        break;
                                    default:
                                        tabTitleText1 = fragmentPagerAdapter.fragment.getString(R.string.title_emotion);
                                        break;
                                }
                    Pair<Float, Float> scaleRange = AnimationConstants.INSTANCE.getTabPairLazy().getValue();
                    // Inflated without a parent because the root itself becomes the tab's custom
                    // view, and the root must be a text view for the cast below.
                    View tabView1 = LayoutInflater.from(activity).inflate(R.layout.layout_tab_text_view, null, false);
                    Objects.requireNonNull(tabView1, "rootView");
                    TextView textView = (AppCompatTextView) tabView1;
                    textView.setText(tabTitleText1);
                    tab.setCustomView(textView);
                    break;
                default:
                    WallpaperHomeFragment fragment2 = (WallpaperHomeFragment) host;
                    View tabView2 =
                            LayoutInflater.from(fragment2.getContext()).inflate(R.layout.tab_item_home_wallpaper, tab.view, false);
                    Objects.requireNonNull(tabView2, "rootView");
                    AppCompatTextView tabRoot2 = (AppCompatTextView) tabView2;
                        String tabTitleText2 = "";
                        if (fragment2.adapter != null) {
                            WallpaperPagerAdapter wallpaperPagerAdapter = fragment2.adapter;
                            // An out-of-range position, a missing category title or a missing
                            // adapter gives an empty title rather than an exception.
                            WallpaperCategory wallpaperCategory = (WallpaperCategory) CollectionsKt.getOrNull(wallpaperPagerAdapter.getCategories(), position);
                            tabTitleText2 = wallpaperCategory != null ? wallpaperCategory.getTitle() : null;
                            if (tabTitleText2 == null) {
                                tabTitleText2 = "";
                            }
                        }
                        tabRoot2.setText(tabTitleText2);
                        // The whole text view handles clicks through SwitchClickListener, bound to
                        // this tab and host.
                        tabRoot2.setOnClickListener(new SwitchClickListener(tab, fragment2, 4));
                            // The tag is the category type when that type is puzzle_wallpaper or
                            // auto_wallpaper; otherwise it is the category key. It is empty when
                            // the adapter, category or value is absent. For example, a category
                            // with another type and the key nature is tagged nature.
                            String type = "";
                            if (fragment2.adapter != null) {
                        WallpaperPagerAdapter wallpaperPagerAdapter2 =
                                    fragment2.adapter;
                            WallpaperCategory wallpaperCategory2 = (WallpaperCategory) CollectionsKt.getOrNull(wallpaperPagerAdapter2.getCategories(), position);
                            String type2 = wallpaperCategory2 == null ? null : wallpaperCategory2.getType();
                            if (type2 != null) {
                                type = type2;
                            }

                    boolean equal = Intrinsics.areEqual(type, "puzzle_wallpaper");
                    if (!equal) {
                        equal = Intrinsics.areEqual(type, "auto_wallpaper");
                    }

                        if (!equal) {
                            WallpaperPagerAdapter wallpaperPagerAdapter3 =
                                        fragment2.adapter;
                                WallpaperCategory wallpaperCategory3 = (WallpaperCategory) CollectionsKt.getOrNull(wallpaperPagerAdapter3.getCategories(), position);
                                type = wallpaperCategory3 == null ? null : wallpaperCategory3.getKey();
                                if (type == null) {
                                    type = "";
                                }
                            }
                        }
                    tab.setTag(type);

                        // Each of the two special types gets its own selector; every other tag,
                        // including empty, gets the default selector.
                        boolean equal1 = Intrinsics.areEqual(type, "puzzle_wallpaper");
                    if (equal1) {
                        tabRoot2.setBackgroundResource(R.drawable.selector_wallpaper_tab_diy);
                    } else {
                        equal1 = Intrinsics.areEqual(type, "auto_wallpaper");
                        if (equal1) {
                            tabRoot2.setBackgroundResource(R.drawable.selector_wallpaper_tab_auto);
                        } else {
                            tabRoot2.setBackgroundResource(R.drawable.selector_wallpaper_tab_default);
                        }
                    }

                    tab.setCustomView(tabRoot2);
            }
        }
    }
