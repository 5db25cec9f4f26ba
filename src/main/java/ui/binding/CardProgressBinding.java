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
  public final CardView card;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final ProgressBar progress;

  public CardProgressBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView labelTwo) {
    this.rootView = rootView;
    this.card = card;
    this.progress = progress;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
