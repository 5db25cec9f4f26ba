/*
 * Holds a wallpaper card whose root is a RatioCardView, with a cover image and a WallpaperLayout
 * inside it. The views are stored as given, and getRoot returns the card.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.kk.wallpaper.pack.view.WallpaperLayout;
import com.bralerix.widget.RatioCardView;

public final class WallpaperCardBinding implements ViewBinding {
  @NonNull
  public final RatioCardView rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final WallpaperLayout wallpaperLayout;

  public WallpaperCardBinding(@NonNull RatioCardView rootView,
      @NonNull AppCompatImageView ivCover, @NonNull WallpaperLayout wallpaperLayout) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.wallpaperLayout = wallpaperLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
