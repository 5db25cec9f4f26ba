package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ItemSubscribeBinding implements ViewBinding {

  @NonNull public final LinearLayout rootLayout;

  @NonNull public final AppCompatTextView tvTitle;

  @NonNull public final AppCompatImageView ivChoose;

  @NonNull public final AppCompatTextView tvDesc;

  private ItemSubscribeBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView ivChoose, @NonNull AppCompatTextView tvDesc) {
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.ivChoose = ivChoose;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ivChoose;
      AppCompatImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }
      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      return new ItemSubscribeBinding((LinearLayout) rootView, tvTitle, ivChoose, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
