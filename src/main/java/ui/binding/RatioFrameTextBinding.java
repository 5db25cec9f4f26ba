/*
 * Holds a RatioFrameLayout root and the single text view named free inside it, both passed to the
 * constructor. getRoot returns the frame layout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioFrameLayout;

public final class RatioFrameTextBinding implements ViewBinding {
  @NonNull
  public final RatioFrameLayout rootView;

  @NonNull
  public final AppCompatTextView free;

  public RatioFrameTextBinding(@NonNull RatioFrameLayout rootView,
      @NonNull AppCompatTextView free) {
    this.rootView = rootView;
    this.free = free;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
