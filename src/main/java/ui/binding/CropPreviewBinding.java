/*
 * Holds a frame root with an icon and a ratio image view. The class has no factory, so callers
 * pass views they have already located; getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;

public final class CropPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RatioImageView image;

  /**
   * The icon and image parameters differ in type, so a swapped pair does not compile.
   */
  public CropPreviewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull RatioImageView image) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
