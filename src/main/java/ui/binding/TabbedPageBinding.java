/*
 * Inflates and binds a tabbed page: a ConstraintLayout containing a toolbar header, a status page
 * and group, a TabLayout, a ViewPager2 and surrounding frames. inflate produces the root view and
 * delegates to bind. bind resolves eleven required child ids in a fixed order and stops at the
 * first one that is absent. The resulting binding keeps every child in a final field, so callers
 * should create it once per inflated view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.ikeyboard.theme.zombie.skull.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class TabbedPageBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final FrameLayout bottomFrame;

  @NonNull public final AppCompatImageView backIcon;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final View dividerView;

  @NonNull public final RelativeLayout headerLayout;

  @NonNull public final Group statusGroup;

  @NonNull public final StatusPageView statusPageView;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final TextView titleText;

  @NonNull public final Toolbar toolbar;

  @NonNull public final ViewPager2 viewPager;

  /**
   * Constructor parameters follow the lookup order in bind, not the field declaration order. For
   * example, statusGroup is the third parameter but the sixth declared field.
   */
  public TabbedPageBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomFrame,
      @NonNull Group statusGroup,
      @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView backIcon,
      @NonNull RelativeLayout headerLayout,
      @NonNull StatusPageView statusPageView,
      @NonNull TabLayout tabLayout,
      @NonNull TextView titleText,
      @NonNull Toolbar toolbar,
      @NonNull View dividerView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.statusGroup = statusGroup;
    this.contentFrame = contentFrame;
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.statusPageView = statusPageView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: it passes a null parent and false, so the root is created without layout
   * params from a parent and is never added to one.
   */
  @NonNull
  public static TabbedPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root instead of the parent. addView below
    // attaches it only when requested, and bind then receives that root.
    View root = inflater.inflate(R.layout.tabbed_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child under rootView. It throws a NullPointerException naming the first
   * missing id, or returns a binding holding all eleven children.
   */
  @NonNull
  public static TabbedPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error path after it.
    // Any lookup that returns null skips all later lookups and the constructor call.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was not
      // found. For example, if bottomFrame exists but statusGroup does not, id equals
      // R.id.statusGroup.
      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.statusGroup;
      Group statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.backIcon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.statusPageView;
      StatusPageView statusPageView = ViewBindings.findChildViewById(rootView, id);
      if (statusPageView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // This is the last required child. Reaching the return below means all eleven lookups
      // succeeded in order.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes rootView is the ConstraintLayout root of the inflated layout. The
      // children are passed in constructor parameter order.
      return new TabbedPageBinding((ConstraintLayout) rootView, bottomFrame, statusGroup, contentFrame, backIcon, headerLayout, statusPageView, tabLayout, titleText, toolbar, dividerView, viewPager);
    }
    // This is reached only through a break. getResourceName turns the numeric id left by the
    // failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
