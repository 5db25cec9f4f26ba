package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public EmptyItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    return new EmptyItemBinding(rootView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
