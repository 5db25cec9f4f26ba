package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RatioImageView image;

  public CardImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView icon,
      @NonNull RatioImageView image) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
