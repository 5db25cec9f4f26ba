/*
 * Declares the data-binding base for a keyboard try-out area: an edit field, its background view,
 * a text view, an ad image and a settings image, plus two bindable values, a click listener and a
 * visibility flag. The constructor fixes the view fields. Subclasses implement setClickListener
 * and setVisible to store those values and push them into the views.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class KeyboardTryBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatEditText etKeyboardTry;

  @NonNull
  public final ImageView ivKeyboardAd;

  @NonNull
  public final AppCompatImageView ivKeyboardSettings;

  @NonNull
  public final AppCompatTextView tvKeyboardTry;

  @NonNull
  public final View viewKeyboardTryEditBackground;

  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public boolean mVisible;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The text view comes before both images here, unlike the field order. The 0 passed to
   * ViewDataBinding is the count of observable fields this binding watches, so it tracks none.
   */
  public KeyboardTryBinding(Object _bindingComponent, View _root,
      AppCompatEditText etKeyboardTry, AppCompatTextView tvKeyboardTry, ImageView ivKeyboardAd,
      AppCompatImageView ivKeyboardSettings, View viewKeyboardTryEditBackground) {
    super(_bindingComponent, _root, 0);
    this.etKeyboardTry = etKeyboardTry;
    this.ivKeyboardAd = ivKeyboardAd;
    this.ivKeyboardSettings = ivKeyboardSettings;
    this.tvKeyboardTry = tvKeyboardTry;
    this.viewKeyboardTryEditBackground = viewKeyboardTryEditBackground;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setVisible(boolean visible);
}
