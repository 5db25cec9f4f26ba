package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ikeyboard.theme.zombie.skull.R;

public final class SelleDorSetAsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvSetAs;

  @NonNull
  public final AppCompatTextView tvCancel;

  public SelleDorSetAsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvSetAs, @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.tvSetAs = tvSetAs;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static SelleDorSetAsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelleDorSetAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selle_dor_set_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelleDorSetAsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSetAs;
      AppCompatTextView tvSetAs = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAs == null) {
        break missingId;
      }


      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new SelleDorSetAsBinding((LinearLayout) rootView, tvSetAs, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
