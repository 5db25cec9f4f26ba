/*
 * Inflates one item view whose root is a RatioCardView holding a single preview image. It verifies
 * that the preview exists before returning the holder.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.zombie.skull.R;
import com.bralerix.widget.RatioCardView;

public final class MoreAppsItemBinding implements ViewBinding {
  @NonNull
  public final RatioCardView rootView;

  @NonNull
  public final RatioImageView preview;

  public MoreAppsItemBinding(@NonNull RatioCardView rootView,
      @NonNull RatioImageView preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @NonNull
  public static MoreAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent only supplies layout parameters. The view is never attached here, so attaching it
    // is left to the code that places it.
    View root = inflater.inflate(R.layout.more_apps_item_no_title, parent, false);
    RatioImageView preview = ViewBindings.findChildViewById(root, R.id.previewIV);
    // A missing previewIV throws a NullPointerException with its resource name instead of
    // returning a partial holder.
    if (preview == null) {
      String missingId = root.getResources().getResourceName(R.id.previewIV);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MoreAppsItemBinding((RatioCardView) root, preview);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
