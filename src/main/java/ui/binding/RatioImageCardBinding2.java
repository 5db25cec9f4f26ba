package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioCardView;
import com.bralerix.widget.RatioImageView;

public final class RatioImageCardBinding2 implements ViewBinding {
  @NonNull
  public final RatioCardView rootView;

  @NonNull
  public final AppCompatImageView iconLock;

  @NonNull
  public final RatioImageView image;

  @NonNull
  public final FrameLayout ltLock;

  public RatioImageCardBinding2(@NonNull RatioCardView rootView, @NonNull RatioImageView image,
      @NonNull FrameLayout ltLock, @NonNull AppCompatImageView iconLock) {
    this.rootView = rootView;
    this.image = image;
    this.ltLock = ltLock;
    this.iconLock = iconLock;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
