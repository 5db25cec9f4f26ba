package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

public final class ItemSubscribeHeaderBinding implements ViewBinding {

  @NonNull public final LinearLayout rootLayout;

  private ItemSubscribeHeaderBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemSubscribeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscribe_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemSubscribeHeaderBinding((LinearLayout) root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
