/*
 * Holds the child views of a ConstraintLayout screen that contains an ad container, two icons,
 * three text views, two dividers, a LinearLayout and a LinearLayoutCompat row. Callers reach these
 * views through the final fields without looking them up again. No views are looked up here, so
 * whoever builds the binding must pass views from the same inflated hierarchy.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;

public final class AdContainerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdContainerView adContainer;

  @NonNull public final AppCompatTextView actionText;

  @NonNull public final View bottomDivider;

  @NonNull public final LinearLayoutCompat compatRow;

  @NonNull public final LinearLayout linearContent;

  @NonNull public final AppCompatImageView leftIcon;

  @NonNull public final AppCompatTextView primaryText;

  @NonNull public final AppCompatImageView rightIcon;

  @NonNull public final AppCompatTextView secondaryText;

  @NonNull public final View topDivider;

  /**
   * The parameter order differs from the field declaration order: bottomDivider comes before
   * leftIcon, and actionText comes after compatRow. Positional callers must follow this list.
   * Swapping two arguments of the same type, such as leftIcon and rightIcon or primaryText and
   * secondaryText, still compiles but binds the wrong view.
   */
  public AdContainerBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AdContainerView adContainer,
      @NonNull View bottomDivider,
      @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon,
      @NonNull LinearLayout linearContent,
      @NonNull LinearLayoutCompat compatRow,
      @NonNull AppCompatTextView actionText,
      @NonNull AppCompatTextView primaryText,
      @NonNull View topDivider,
      @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bottomDivider = bottomDivider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.linearContent = linearContent;
    this.compatRow = compatRow;
    this.actionText = actionText;
    this.primaryText = primaryText;
    this.topDivider = topDivider;
    this.secondaryText = secondaryText;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, typed as View to satisfy ViewBinding.
   * This is the view a caller attaches to a window or parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
