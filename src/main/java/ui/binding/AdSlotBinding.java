/*
 * Binds an already inflated frame layout to its ad container child: bind looks the child up by its
 * resource id and builds the binding, and getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.plugin.ad.AdContainerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class AdSlotBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AdContainerView flAdContainer;

  public AdSlotBinding(@NonNull FrameLayout rootLayout, @NonNull AdContainerView flAdContainer) {
    this.rootLayout = rootLayout;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Fails at once instead of returning a partial binding. A missing container throws
   * NullPointerException naming the absent resource id, and a root that is not a FrameLayout
   * throws ClassCastException at the cast.
   */
  @NonNull
  public static AdSlotBinding bind(@NonNull View rootView) {
    int id = R.id.flAdContainer;
    AdContainerView flAdContainer = ViewBindings.findChildViewById(rootView, id);
    if (flAdContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AdSlotBinding((FrameLayout) rootView, flAdContainer);
  }
}
