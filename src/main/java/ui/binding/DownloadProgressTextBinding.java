/*
 * Wraps a ConstraintLayout together with its progress bar and text view, using the same three-id
 * lookup chain as the other download-progress bindings. Only two of the looked-up children end up
 * in fields.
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

public final class DownloadProgressTextBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final AppCompatTextView progressText;

  public DownloadProgressTextBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @NonNull
  public static DownloadProgressTextBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id about to be searched. This way the failure message
    // after the nested checks names the first missing child rather than the last id tried.
    int id = R.id.progressDownload;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressDownload);
    if (progressBar != null) {
      id = R.id.progressIcon;
      ProgressBar progressIcon = ViewBindings.findChildViewById(rootView, R.id.progressIcon);
      // The binding is returned only if progressIcon is also present, even though it is not passed
      // to the constructor.
      if (progressIcon != null) {
        id = R.id.progressText;
        AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
        if (progressText != null) {
          return new DownloadProgressTextBinding((ConstraintLayout) rootView, progressBar, progressText);
        }
      }
    }

    // Falls through here when any of the three checks fails. getResourceName converts the stored
    // numeric id into a readable resource name for the exception text.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
