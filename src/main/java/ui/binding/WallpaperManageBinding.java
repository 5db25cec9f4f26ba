package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralerix.plugin.ad.AdContainerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class WallpaperManageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdContainerView adContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFindMore;

  public WallpaperManageBinding(@NonNull FrameLayout rootView, @NonNull AdContainerView adContainer, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llFindMore) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
    this.llEmpty = llEmpty;
    this.llFindMore = llFindMore;
  }

  @NonNull
  public static WallpaperManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wallpaper_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }


      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }


      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }


      id = R.id.llFindMore;
      LinearLayout llFindMore = ViewBindings.findChildViewById(rootView, id);
      if (llFindMore == null) {
        break missingId;
      }

      return new WallpaperManageBinding((FrameLayout) rootView, adContainer, recyclerView, llEmpty, llFindMore);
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
