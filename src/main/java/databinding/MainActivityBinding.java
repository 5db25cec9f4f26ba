package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.ui.weiget.CenterTextLayout;
import com.ikeyboard.theme.zombie.skull.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final FrameLayout flActivate2;

  @NonNull
  public final CenterTextLayout keyboardPreviewIV;

  @NonNull
  public final CenterTextLayout wallpaperIV;

  @NonNull
  public final CenterTextLayout themeIV;

  @NonNull
  public final CenterTextLayout myAppIV;

  public MainActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContent,
      @NonNull FrameLayout flActivate2, @NonNull CenterTextLayout keyboardPreviewIV,
      @NonNull CenterTextLayout wallpaperIV, @NonNull CenterTextLayout themeIV,
      @NonNull CenterTextLayout myAppIV) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.flActivate2 = flActivate2;
    this.keyboardPreviewIV = keyboardPreviewIV;
    this.wallpaperIV = wallpaperIV;
    this.themeIV = themeIV;
    this.myAppIV = myAppIV;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.flActivate2;
      FrameLayout flActivate2 = ViewBindings.findChildViewById(rootView, id);
      if (flActivate2 == null) {
        break missingId;
      }

      id = R.id.keyboardPreviewIV;
      CenterTextLayout keyboardPreviewIV = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPreviewIV == null) {
        break missingId;
      }

      id = R.id.wallpaperIV;
      CenterTextLayout wallpaperIV = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperIV == null) {
        break missingId;
      }

      id = R.id.themeIV;
      CenterTextLayout themeIV = ViewBindings.findChildViewById(rootView, id);
      if (themeIV == null) {
        break missingId;
      }

      id = R.id.myAppIV;
      CenterTextLayout myAppIV = ViewBindings.findChildViewById(rootView, id);
      if (myAppIV == null) {
        break missingId;
      }

      return new MainActivityBinding((LinearLayout) rootView, fragmentContent, flActivate2,
          keyboardPreviewIV, wallpaperIV, themeIV, myAppIV);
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
