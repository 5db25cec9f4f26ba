/*
 * Holds references for a progress card layout: an ad card, a progress bar and three text views
 * under a ConstraintLayout root, all supplied by the constructor's caller.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final AppCompatTextView setAsBothTV;

  @NonNull
  public final AppCompatTextView setAsLockscreenTV;

  @NonNull
  public final AppCompatTextView setAsWallpaperTV;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameter order differs from field order: progressBar comes third, before the three
   * AppCompatTextView arguments, which share a type and would still compile if swapped.
   */
  public CardProgressBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adContainer,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView setAsBothTV,
      @NonNull AppCompatTextView setAsLockscreenTV, @NonNull AppCompatTextView setAsWallpaperTV) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.progressBar = progressBar;
    this.setAsBothTV = setAsBothTV;
    this.setAsLockscreenTV = setAsLockscreenTV;
    this.setAsWallpaperTV = setAsWallpaperTV;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
