/*
 * Binds the wallpaper home layout: a ConstraintLayout holding three image views, a status page, a
 * frame, a TabLayout and a ViewPager2. inflate creates the tree without attaching it, optionally
 * adds it to a parent and hands it to bind. bind looks up seven required children by id in a fixed
 * order and throws a NullPointerException naming the first one missing. The constructor can also
 * be called with views already found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appMore;

  @NonNull
  public final StatusPageView categoryStatusView;

  @NonNull
  public final AppCompatImageView ivSubscribe;

  @NonNull
  public final AppCompatImageView ivPartnerEntry;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  public TabPagerBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView appMore, @NonNull StatusPageView categoryStatusView, @NonNull AppCompatImageView ivSubscribe, @NonNull AppCompatImageView ivPartnerEntry, @NonNull FrameLayout tabContainer, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appMore = appMore;
    this.categoryStatusView = categoryStatusView;
    this.ivSubscribe = ivSubscribe;
    this.ivPartnerEntry = ivPartnerEntry;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the root itself comes back for
    // bind; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wallpaper_home, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was missing.
    int id;
    // Every failed lookup breaks out of this labelled block; the only way to leave it normally is
    // the return.
    missingId: {
      id = R.id.appMore;
      AppCompatImageView appMore = ViewBindings.findChildViewById(rootView, id);
      if (appMore == null) {
        break missingId;
      }


      id = R.id.categoryStatusView;
      StatusPageView categoryStatusView = ViewBindings.findChildViewById(rootView, id);
      if (categoryStatusView == null) {
        break missingId;
      }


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


      id = R.id.tabContainer;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }


      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }


      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new TabPagerBinding3((ConstraintLayout) rootView, appMore, categoryStatusView, ivSubscribe, ivPartnerEntry, tabContainer, tabLayout, viewPager2);
    }
    // Example: with tabLayout absent, id is R.id.tabLayout and the message ends with its full
    // resource name in package:id/tabLayout form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
