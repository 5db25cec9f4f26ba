package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.widgets.RatioImageView;
import com.ikeyboard.theme.zombie.skull.R;

public final class ManagerWallpaperItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RatioImageView ratioImage;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView ivDelete;

  public ManagerWallpaperItemBinding(@NonNull CardView rootView, @NonNull RatioImageView ratioImage, @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView ivDelete) {
    this.rootView = rootView;
    this.ratioImage = ratioImage;
    this.imageTwo = imageTwo;
    this.ivDelete = ivDelete;
  }

  @NonNull
  public static ManagerWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manager_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerWallpaperItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ratioImage;
      RatioImageView ratioImage = ViewBindings.findChildViewById(rootView, id);
      if (ratioImage == null) {
        break missingId;
      }


      id = R.id.imageTwo;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }


      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new ManagerWallpaperItemBinding((CardView) rootView, ratioImage, imageTwo, ivDelete);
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
