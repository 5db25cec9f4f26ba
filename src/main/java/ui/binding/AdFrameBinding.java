/*
 * Holds a frame layout root together with the ad container view inside it, so callers reach both
 * through one object. getRoot hands back the frame as the binding's root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;

public final class AdFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdContainerView adContainer;

  public AdFrameBinding(@NonNull FrameLayout rootView, @NonNull AdContainerView adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
