/*
 * Wraps a ConstraintLayout as a ViewBinding, exposing it as a public field and through getRoot.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  public ConstraintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the layout stored at construction, widened to View.
    return rootView;
  }
}
