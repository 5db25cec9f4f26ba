/*
 * Holds the views of a progress overlay under a FrameLayout root: two background layers, left and
 * right icons and a progress bar, all passed in by the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBgCover;

  /**
   * Parameter order, with vBg and vBgCover right after the root, differs from field order. Both
   * are plain View, so swapping them compiles.
   */
  public ProgressOverlayBinding(@NonNull FrameLayout rootView, @NonNull View vBg,
      @NonNull View vBgCover, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.vBg = vBg;
    this.vBgCover = vBgCover;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.progress = progress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
