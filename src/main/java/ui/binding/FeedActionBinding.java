package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedActionBinding implements ViewBinding {

  @NonNull public final LinearLayout rootLayout;

  /** The card offering the subscription (the whole item). */
  @NonNull public final LinearLayout cardContent;

  private FeedActionBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
    this.cardContent = rootLayout;
  }

  @NonNull
  public static FeedActionBinding bind(@NonNull View rootView) {
    return new FeedActionBinding((LinearLayout) rootView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
