/*
 * Bundles the views of an emoticon card under a constraint layout root: two cards, four images,
 * six item containers, two item layouts and three titles. The class only stores what it is given
 * and has no inflate or bind method, so callers must look the views up themselves and pass them in
 * constructor order. getRoot returns the constraint layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmoticonCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBottom;

  @NonNull
  public final CardView cardTop;

  @NonNull
  public final AppCompatImageView emoticonImage1;

  @NonNull
  public final AppCompatImageView emoticonImage2;

  @NonNull
  public final AppCompatImageView emoticonImage3;

  @NonNull
  public final AppCompatImageView emoticonImage4;

  /**
   * Item containers 1, 3, 4 and 5 are LinearLayouts but 2 and 6 are FrameLayouts, so the six
   * cannot be handled through one LinearLayout-typed array or loop.
   */
  @NonNull
  public final LinearLayout emoticonItem1;

  @NonNull
  public final FrameLayout emoticonItem2;

  @NonNull
  public final LinearLayout emoticonItem3;

  @NonNull
  public final LinearLayout emoticonItem4;

  @NonNull
  public final LinearLayout emoticonItem5;

  @NonNull
  public final FrameLayout emoticonItem6;

  @NonNull
  public final LinearLayout itemLayout1;

  @NonNull
  public final LinearLayout itemLayout2;

  @NonNull
  public final AppCompatTextView itemTitle1;

  @NonNull
  public final AppCompatTextView itemTitle2;

  @NonNull
  public final AppCompatTextView itemTitle3;

  /**
   * Arguments are positional and many share a type, such as the four images, the two cards and the
   * three titles. A swapped pair among them compiles without error and binds the wrong view.
   */
  public EmoticonCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardBottom,
      @NonNull CardView cardTop, @NonNull AppCompatImageView emoticonImage1,
      @NonNull AppCompatImageView emoticonImage2, @NonNull AppCompatImageView emoticonImage3,
      @NonNull AppCompatImageView emoticonImage4, @NonNull LinearLayout emoticonItem1,
      @NonNull FrameLayout emoticonItem2, @NonNull LinearLayout emoticonItem3,
      @NonNull LinearLayout emoticonItem4, @NonNull LinearLayout emoticonItem5,
      @NonNull FrameLayout emoticonItem6, @NonNull LinearLayout itemLayout1,
      @NonNull LinearLayout itemLayout2, @NonNull AppCompatTextView itemTitle1,
      @NonNull AppCompatTextView itemTitle2, @NonNull AppCompatTextView itemTitle3) {
    this.rootView = rootView;
    this.cardBottom = cardBottom;
    this.cardTop = cardTop;
    this.emoticonImage1 = emoticonImage1;
    this.emoticonImage2 = emoticonImage2;
    this.emoticonImage3 = emoticonImage3;
    this.emoticonImage4 = emoticonImage4;
    this.emoticonItem1 = emoticonItem1;
    this.emoticonItem2 = emoticonItem2;
    this.emoticonItem3 = emoticonItem3;
    this.emoticonItem4 = emoticonItem4;
    this.emoticonItem5 = emoticonItem5;
    this.emoticonItem6 = emoticonItem6;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemTitle1 = itemTitle1;
    this.itemTitle2 = itemTitle2;
    this.itemTitle3 = itemTitle3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
