package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;

public final class AdProgressBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdContainerView adContainer;

  @NonNull public final AppCompatImageView iconFour;

  @NonNull public final AppCompatImageView iconOne;

  @NonNull public final AppCompatImageView iconThree;

  @NonNull public final AppCompatImageView iconTwo;

  @NonNull public final ProgressBar progressOne;

  @NonNull public final ProgressBar progressTwo;

  @NonNull public final AppCompatTextView textFive;

  @NonNull public final AppCompatTextView textFour;

  @NonNull public final AppCompatTextView textOne;

  @NonNull public final AppCompatTextView textThree;

  @NonNull public final AppCompatTextView textTwo;

  // extraIcon is accepted but not kept by this binding
  public AdProgressBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AdContainerView adContainer,
      @NonNull AppCompatImageView extraIcon,
      @NonNull AppCompatTextView textOne,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo,
      @NonNull ProgressBar progressOne,
      @NonNull AppCompatTextView textTwo,
      @NonNull ProgressBar progressTwo,
      @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatTextView textThree,
      @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatTextView textFour,
      @NonNull AppCompatTextView textFive) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.textOne = textOne;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.progressOne = progressOne;
    this.textTwo = textTwo;
    this.progressTwo = progressTwo;
    this.iconThree = iconThree;
    this.textThree = textThree;
    this.iconFour = iconFour;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
