/*
 * Groups a LinearLayout root with a title text view, a CustomTabLayout and a ViewPager2, all
 * passed to the constructor and stored unchanged. getRoot returns the LinearLayout, so placing
 * that root places all three.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.widget.CustomTabLayout;

public final class TabPagerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title,
      @NonNull CustomTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.title = title;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
