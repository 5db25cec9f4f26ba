package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView progressText;

  public CardContentBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView progressText) {
    this.rootLayout = rootLayout;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
