/*
 * Binds the wallpaper detail preview layout: a ConstraintLayout holding a preview image, a loading
 * view and bar, a status page, a WallpaperLayout, setup and unlock images, a find-more row and a
 * preview guide frame. inflate creates the tree without attaching it, optionally adds it to a
 * parent and passes it to bind. bind looks up nine children by id in a fixed order and throws on
 * the first one missing. The constructor also accepts views already found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.zombie.skull.R;
import com.kk.wallpaper.pack.view.WallpaperLayout;

public final class WallpaperPackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPreview;

  /** The preview image under its other name. */
  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final StatusPageView statusView;

  @NonNull
  public final WallpaperLayout wallpaperLayout;

  @NonNull
  public final AppCompatImageView ivSetup;

  @NonNull
  public final AppCompatImageView ivUnlock;

  @NonNull
  public final LinearLayoutCompat llFindMore;

  @NonNull
  public final FrameLayout layoutPreviewGuid;

  /**
   * Ten views are taken; previewImage has no parameter of its own and is filled from ivPreview.
   */
  public WallpaperPackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPreview, @NonNull View loadingView, @NonNull ProgressBar loadingBar, @NonNull StatusPageView statusView, @NonNull WallpaperLayout wallpaperLayout, @NonNull AppCompatImageView ivSetup, @NonNull AppCompatImageView ivUnlock, @NonNull LinearLayoutCompat llFindMore, @NonNull FrameLayout layoutPreviewGuid) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    // Assigned from the same argument as ivPreview, so the two fields always refer to one view.
    this.previewImage = ivPreview;
    this.loadingView = loadingView;
    this.loadingBar = loadingBar;
    this.statusView = statusView;
    this.wallpaperLayout = wallpaperLayout;
    this.ivSetup = ivSetup;
    this.ivUnlock = ivUnlock;
    this.llFindMore = llFindMore;
    this.layoutPreviewGuid = layoutPreviewGuid;
  }

  @NonNull
  public static WallpaperPackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, so the root itself is returned for bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wallpaper_detail_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperPackBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    // Each of the nine lookups breaks out on null; leaving the block normally only happens through
    // the return.
    missingId: {
      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }


      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }


      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }


      id = R.id.statusView;
      StatusPageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }


      id = R.id.wallpaperLayout;
      WallpaperLayout wallpaperLayout = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperLayout == null) {
        break missingId;
      }


      id = R.id.ivSetup;
      AppCompatImageView ivSetup = ViewBindings.findChildViewById(rootView, id);
      if (ivSetup == null) {
        break missingId;
      }


      id = R.id.ivUnlock;
      AppCompatImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }


      id = R.id.llFindMore;
      LinearLayoutCompat llFindMore = ViewBindings.findChildViewById(rootView, id);
      if (llFindMore == null) {
        break missingId;
      }


      id = R.id.layoutPreviewGuid;
      FrameLayout layoutPreviewGuid = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewGuid == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new WallpaperPackBinding((ConstraintLayout) rootView, ivPreview, loadingView, loadingBar, statusView, wallpaperLayout, ivSetup, ivUnlock, llFindMore, layoutPreviewGuid);
    }
    // Example: with llFindMore absent, the first seven lookups pass, id is R.id.llFindMore, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
