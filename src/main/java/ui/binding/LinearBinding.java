/*
 * Wraps a LinearLayout that has no bound children. The binding serves only to expose that layout
 * through getRoot.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  public LinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
