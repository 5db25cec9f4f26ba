/*
 * Pairs a frame layout root with the RatioImageView inside it. The binding only stores the two
 * views, and getRoot returns the frame as the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;

public final class RatioImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final RatioImageView imageView;

  public RatioImageBinding(@NonNull FrameLayout rootLayout, @NonNull RatioImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
