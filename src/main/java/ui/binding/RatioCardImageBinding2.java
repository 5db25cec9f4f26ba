/*
 * Pairs a CardView root with its ratio image view, both supplied by the caller. The image type is
 * the com.bralerix.widget RatioImageView, not the com.common.widgets class of the same name used
 * in other files here.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

public final class RatioCardImageBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RatioImageView image;

  public RatioCardImageBinding2(@NonNull CardView rootView, @NonNull RatioImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
