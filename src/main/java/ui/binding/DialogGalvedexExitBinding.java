package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

public final class DialogGalvedexExitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final AppCompatTextView tvNegative;

  public DialogGalvedexExitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvPositive, @NonNull AppCompatTextView tvNegative) {
    this.rootView = rootView;
    this.tvPositive = tvPositive;
    this.tvNegative = tvNegative;
  }

  @NonNull
  public static DialogGalvedexExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_galvedex_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id = R.id.tvPositive;
    AppCompatTextView tvPositive = ViewBindings.findChildViewById(root, id);
    if (tvPositive != null) {
      id = R.id.tvNegative;
      AppCompatTextView tvNegative = ViewBindings.findChildViewById(root, id);
      if (tvNegative != null) {
        return new DialogGalvedexExitBinding((LinearLayout) root, tvPositive, tvNegative);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
