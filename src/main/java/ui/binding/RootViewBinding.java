package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single view of any type as a ViewBinding with no child fields. getRoot returns that view
 * unchanged.
 */
public final class RootViewBinding implements ViewBinding {

  @NonNull public final View rootView;

  public RootViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
