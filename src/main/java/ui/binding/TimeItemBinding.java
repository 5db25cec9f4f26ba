package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TimeItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTime;

  public TimeItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
    this.tvTime = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
