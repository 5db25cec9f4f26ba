/*
 * Groups a ConstraintLayout root with a progress bar, a plain text view and a GradientTextView.
 * All four references are final and are supplied by the caller.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.GradientTextView;

public final class GradientProgressBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final GradientTextView gradientText;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final AppCompatTextView textView;

  /**
   * The parameter order (progressBar, textView, gradientText) differs from the field declaration
   * order, in which gradientText comes first. Positional callers must follow the parameter list.
   */
  public GradientProgressBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView textView,
      @NonNull GradientTextView gradientText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
    this.gradientText = gradientText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
