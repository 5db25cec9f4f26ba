/*
 * Holds a preview grid: a relative layout root with a frame, an image, a progress bar, a recycler
 * view and two dividers. Callers pass views they have already located, and getRoot returns the
 * relative layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.bralerix.widget.RatioFrameLayout;

public final class PreviewGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View topDivider;

  /**
   * Arguments are positional and several share a type. topDivider and bottomDivider are both View,
   * and extra and image are both AppCompatImageView, so a swapped pair compiles and stores the
   * wrong view.
   */
  public PreviewGridBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView extra,
      @NonNull RatioCardView extra1, @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull RatioFrameLayout extra2, @NonNull FrameLayout frame, @NonNull AppCompatImageView image,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView extra3) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.frame = frame;
    this.image = image;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
