package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kk.wallpaper.pack.view.WallpaperLayout;
import com.bralerix.ui.weiget.StatusPageView;

public final class WallpaperPackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView previewImage;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final WallpaperLayout wallpaperLayout;
    @NonNull
    public final AppCompatImageView thumbImage;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayoutCompat tabBar;
    @NonNull
    public final StatusPageView statusPage;

    public WallpaperPackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView previewImage,
            @NonNull AppCompatImageView thumbImage,
            @NonNull AppCompatImageView closeImage, @NonNull FrameLayout contentFrame, @NonNull LinearLayoutCompat tabBar,
            @NonNull ProgressBar loadingBar, @NonNull View divider, @NonNull StatusPageView statusPage,
            @NonNull WallpaperLayout wallpaperLayout) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.thumbImage = thumbImage;
        this.closeImage = closeImage;
        this.contentFrame = contentFrame;
        this.tabBar = tabBar;
        this.loadingBar = loadingBar;
        this.divider = divider;
        this.statusPage = statusPage;
        this.wallpaperLayout = wallpaperLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
