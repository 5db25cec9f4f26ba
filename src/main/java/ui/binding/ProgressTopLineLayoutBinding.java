package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The progress line along the top of a page. */
public final class ProgressTopLineLayoutBinding implements ViewBinding {
  @NonNull public final View rootView;

  public ProgressTopLineLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ProgressTopLineLayoutBinding bind(@NonNull View rootView) {
    return new ProgressTopLineLayoutBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
