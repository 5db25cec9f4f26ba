package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.banner.BannerView;
import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.zombie.skull.R;

public final class ActivityAutoWallpaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final View viewSettingRed;

  @NonNull
  public final FrameLayout groupContent;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final StatusPageView statusPage;

  @NonNull
  public final AdContainerView adContainer;

  public ActivityAutoWallpaperBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivSetting, @NonNull View viewSettingRed, @NonNull FrameLayout groupContent, @NonNull BannerView bannerView, @NonNull AppCompatTextView tvStart, @NonNull StatusPageView statusPage, @NonNull AdContainerView adContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.ivSetting = ivSetting;
    this.viewSettingRed = viewSettingRed;
    this.groupContent = groupContent;
    this.bannerView = bannerView;
    this.tvStart = tvStart;
    this.statusPage = statusPage;
    this.adContainer = adContainer;
  }

  @NonNull
  public static ActivityAutoWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auto_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }


      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }


      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }


      id = R.id.viewSettingRed;
      View viewSettingRed = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingRed == null) {
        break missingId;
      }


      id = R.id.groupContent;
      FrameLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }


      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }


      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }


      id = R.id.statusPage;
      StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
      if (statusPage == null) {
        break missingId;
      }


      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new ActivityAutoWallpaperBinding((LinearLayout) rootView, ivClose, tvTitle, ivSetting, viewSettingRed, groupContent, bannerView, tvStart, statusPage, adContainer);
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
