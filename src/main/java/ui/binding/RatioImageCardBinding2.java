/*
 * Holds a RatioCardView root with an image, a FrameLayout named selected and an icon, all supplied
 * by the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.common.widgets.RatioImageView;

public final class RatioImageCardBinding2 implements ViewBinding {
  @NonNull
  public final RatioCardView rootView;

  @NonNull
  public final AppCompatImageView soundSuperThemeIcon;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final FrameLayout selected;

  /**
   * Arguments follow the order root, image, selected, icon, which differs from field order. The
   * image is the com.common.widgets RatioImageView.
   */
  public RatioImageCardBinding2(@NonNull RatioCardView rootView, @NonNull RatioImageView imageView,
      @NonNull FrameLayout selected, @NonNull AppCompatImageView soundSuperThemeIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selected = selected;
    this.soundSuperThemeIcon = soundSuperThemeIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
