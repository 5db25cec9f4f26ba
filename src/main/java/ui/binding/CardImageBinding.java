/*
 * Inflates the card image layout and wraps its CardView root together with an icon and a ratio
 * image view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.zombie.skull.R;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RatioImageView image;

  public CardImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView icon,
      @NonNull RatioImageView image) {
    this.rootView = rootView;
    // card and rootView point to the same CardView, so either name reaches the root.
    this.card = rootView;
    this.icon = icon;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false still uses the parent for layout parameters but defers attachment.
    // addView below runs only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CardImageBinding((CardView) root, root.findViewById(R.id.icon),
        root.findViewById(R.id.image));
  }
}
