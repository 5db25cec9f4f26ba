package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

/** The download progress bar block of the theme download page. */
public final class DownloadProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ProgressBar pbDownloadPercent;

  public DownloadProgressBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbDownloadPercent) {
    this.rootView = rootView;
    this.pbDownloadPercent = pbDownloadPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    ProgressBar pbDownloadPercent = ViewBindings.findChildViewById(rootView, R.id.pbDownloadPercent);
    if (pbDownloadPercent == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.pbDownloadPercent)));
    }
    return new DownloadProgressBinding((FrameLayout) rootView, pbDownloadPercent);
  }
}
