/*
 * Binds an already inflated ConstraintLayout to its download progress bar and progress text. The
 * static bind method checks that the expected child ids exist before it constructs the binding.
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

public final class DownloadProgressBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ProgressBar downloadProgress;

  @NonNull public final AppCompatTextView progressText;

  public DownloadProgressBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ProgressBar downloadProgress,
      @NonNull AppCompatTextView progressText) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.progressText = progressText;
  }

  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    // The id variable always holds the id currently being looked up. When a lookup returns null,
    // the exception below names exactly that id.
    int id = R.id.progressDownload;
    ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, R.id.progressDownload);
    if (downloadProgress != null) {
      // All three ids must resolve before a binding is returned. Only progressDownload and
      // progressText are stored; progressIcon is only checked for presence.
      id = R.id.progressIcon;
      ProgressBar progressIcon = ViewBindings.findChildViewById(rootView, R.id.progressIcon);
      if (progressIcon != null) {
        id = R.id.progressText;
        AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
        if (progressText != null) {
          return new DownloadProgressBinding((ConstraintLayout) rootView, downloadProgress,
              progressText);
        }
      }
    }

    // This is reached when any lookup in the chain returns null. For example, if progressDownload
    // exists but progressIcon does not, id equals R.id.progressIcon and the message carries that
    // resource name.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
