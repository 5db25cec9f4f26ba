package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

public final class RedeemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final LinearLayout code;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView ctaLayout;

  private RedeemBinding(@NonNull LinearLayout contentLayout, @NonNull TextView titleLayout,
      @NonNull LinearLayout code, @NonNull View spaceView, @NonNull TextView ctaLayout) {
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.code = code;
    this.spaceView = spaceView;
    this.ctaLayout = ctaLayout;
  }

  @NonNull
  public static RedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.redeem, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new RedeemBinding((LinearLayout) root, root.findViewById(R.id.titleLayout),
        root.findViewById(R.id.code), root.findViewById(R.id.spaceView), root.findViewById(R.id.ctaLayout));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return contentLayout;
  }
}
