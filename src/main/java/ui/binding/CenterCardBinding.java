/*
 * Groups a frame root, a card, a centered text layout, a ratio image and a nested
 * CardContentBinding into one holder; getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioImageView;
import com.bralerix.ui.weiget.CenterTextLayout;

public final class CenterCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CenterTextLayout centerText;

  @NonNull
  public final CardContentBinding content;

  @NonNull
  public final RatioImageView image;

  /**
   * The constructor takes image before content, unlike the field order. All five parameter types
   * differ, so a misplaced argument fails to compile rather than binding the wrong view.
   */
  public CenterCardBinding(@NonNull FrameLayout rootView, @NonNull CardView card,
      @NonNull CenterTextLayout centerText, @NonNull RatioImageView image,
      @NonNull CardContentBinding content) {
    this.rootView = rootView;
    this.card = card;
    this.centerText = centerText;
    this.image = image;
    this.content = content;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
