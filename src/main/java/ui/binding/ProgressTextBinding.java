/*
 * Binds a ConstraintLayout to two progress bars and a progress text view. The static bind method
 * verifies that each child id exists. Unlike the similar download-progress bindings, this one
 * stores all three looked-up children, including progressIcon.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ProgressTextBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ProgressBar progressDownload;

  @NonNull public final ProgressBar progressIcon;

  @NonNull public final AppCompatTextView progressText;

  public ProgressTextBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressDownload,
      @NonNull ProgressBar progressIcon, @NonNull AppCompatTextView progressText) {
    this.rootView = rootView;
    this.progressDownload = progressDownload;
    this.progressIcon = progressIcon;
    this.progressText = progressText;
  }

  @NonNull
  public static ProgressTextBinding bind(@NonNull View rootView) {
    // id records which child is being searched before each lookup. Because the checks are nested,
    // the first null stops the chain and leaves id pointing at the missing view.
    int id = R.id.progressDownload;
    ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, R.id.progressDownload);
    if (progressDownload != null) {
      id = R.id.progressIcon;
      ProgressBar progressIcon = ViewBindings.findChildViewById(rootView, R.id.progressIcon);
      if (progressIcon != null) {
        id = R.id.progressText;
        AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
        if (progressText != null) {
          // This point is reached only when all three lookups returned non-null. The cast assumes
          // the root passed to bind is a ConstraintLayout.
          return new ProgressTextBinding((ConstraintLayout) rootView, progressDownload, progressIcon, progressText);
        }
      }
    }

    // For example, if progressText is absent while the two bars exist, id is R.id.progressText and
    // the exception message contains its resource name.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
