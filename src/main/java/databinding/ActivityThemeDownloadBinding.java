package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.ikeyboard.theme.zombie.skull.R;

public final class ActivityThemeDownloadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final FrameLayout adBannerContainer;
  @NonNull
  public final FrameLayout adDownloadContainer;
  @NonNull
  public final AppBarLayout appActionBar;
  @NonNull
  public final FrameLayout flContainer;
  @NonNull
  public final LottieAnimationView ivDoneLotte;
  @NonNull
  public final LottieAnimationView ivDownloadLotte;
  @NonNull
  public final AppCompatImageView ivLight;
  @NonNull
  public final DownloadProgressBinding progressBarDownload;
  @NonNull
  public final Toolbar toolBar;
  @NonNull
  public final AppCompatTextView tvApply;
  @NonNull
  public final AppCompatTextView tvDownloadPercent;

  public ActivityThemeDownloadBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adBannerContainer,
      @NonNull FrameLayout adDownloadContainer, @NonNull AppBarLayout appActionBar, @NonNull FrameLayout flContainer,
      @NonNull LottieAnimationView ivDoneLotte, @NonNull LottieAnimationView ivDownloadLotte,
      @NonNull AppCompatImageView ivLight, @NonNull DownloadProgressBinding progressBarDownload,
      @NonNull Toolbar toolBar, @NonNull AppCompatTextView tvApply, @NonNull AppCompatTextView tvDownloadPercent) {
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.adDownloadContainer = adDownloadContainer;
    this.appActionBar = appActionBar;
    this.flContainer = flContainer;
    this.ivDoneLotte = ivDoneLotte;
    this.ivDownloadLotte = ivDownloadLotte;
    this.ivLight = ivLight;
    this.progressBarDownload = progressBarDownload;
    this.toolBar = toolBar;
    this.tvApply = tvApply;
    this.tvDownloadPercent = tvDownloadPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_theme_download, null, false));
  }

  @NonNull
  public static ActivityThemeDownloadBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.adBannerContainer, R.id.adDownloadContainer, R.id.appActionBar, R.id.flContainer,
        R.id.ivDoneLotte, R.id.ivDownloadLotte, R.id.ivLight, R.id.progressBarDownload, R.id.toolBar, R.id.tvApply,
        R.id.tvDownloadPercent};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityThemeDownloadBinding((LinearLayout) rootView, (FrameLayout) views[0], (FrameLayout) views[1],
        (AppBarLayout) views[2], (FrameLayout) views[3], (LottieAnimationView) views[4],
        (LottieAnimationView) views[5], (AppCompatImageView) views[6], DownloadProgressBinding.bind(views[7]),
        (Toolbar) views[8], (AppCompatTextView) views[9], (AppCompatTextView) views[10]);
  }
}
