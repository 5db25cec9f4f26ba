package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.zombie.skull.R;

public final class FragmentRalveTraWallpaperDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StatusPageView statusView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final RecyclerView rvWallpaper;

  @NonNull
  public final AppCompatButton btnUnlock;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final DownloadProgressTextBinding progressBar;

  public FragmentRalveTraWallpaperDetailBinding(@NonNull ConstraintLayout rootView, @NonNull StatusPageView statusView, @NonNull Group contentGroup, @NonNull RecyclerView rvWallpaper, @NonNull AppCompatButton btnUnlock, @NonNull AppCompatButton btnApply, @NonNull DownloadProgressTextBinding progressBar) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.contentGroup = contentGroup;
    this.rvWallpaper = rvWallpaper;
    this.btnUnlock = btnUnlock;
    this.btnApply = btnApply;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentRalveTraWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRalveTraWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ralve_tra_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRalveTraWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusView;
      StatusPageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.rvWallpaper;
      RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpaper == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      AppCompatButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      DownloadProgressTextBinding progressBar = DownloadProgressTextBinding.bind(progressBarView);

      return new FragmentRalveTraWallpaperDetailBinding((ConstraintLayout) rootView, statusView, contentGroup, rvWallpaper, btnUnlock, btnApply, progressBar);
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
