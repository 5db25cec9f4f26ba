package ui.binding;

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
import com.ikeyboard.theme.zombie.skull.R;

public final class ItemDiyUnlockBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBgImage;

  @NonNull
  public final AppCompatImageView ivCustomBgTag;

  @NonNull
  public final AppCompatImageView ivButton;

  @NonNull
  public final AppCompatImageView ivFontThumb;

  @NonNull
  public final AppCompatTextView tvFontThumb;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvResText;

  @NonNull
  public final AppCompatTextView btnUnlockAd;

  @NonNull
  public final AppCompatImageView ivComplete;

  @NonNull
  public final LinearLayout llLoading;

  public ItemDiyUnlockBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBgImage, @NonNull AppCompatImageView ivCustomBgTag, @NonNull AppCompatImageView ivButton, @NonNull AppCompatImageView ivFontThumb, @NonNull AppCompatTextView tvFontThumb, @NonNull AppCompatImageView ivContent, @NonNull AppCompatTextView tvResText, @NonNull AppCompatTextView btnUnlockAd, @NonNull AppCompatImageView ivComplete, @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.ivBgImage = ivBgImage;
    this.ivCustomBgTag = ivCustomBgTag;
    this.ivButton = ivButton;
    this.ivFontThumb = ivFontThumb;
    this.tvFontThumb = tvFontThumb;
    this.ivContent = ivContent;
    this.tvResText = tvResText;
    this.btnUnlockAd = btnUnlockAd;
    this.ivComplete = ivComplete;
    this.llLoading = llLoading;
  }

  @NonNull
  public static ItemDiyUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiyUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diy_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiyUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBgImage;
      AppCompatImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBgImage == null) {
        break missingId;
      }


      id = R.id.ivCustomBgTag;
      AppCompatImageView ivCustomBgTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomBgTag == null) {
        break missingId;
      }


      id = R.id.ivButton;
      AppCompatImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }


      id = R.id.ivFontThumb;
      AppCompatImageView ivFontThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivFontThumb == null) {
        break missingId;
      }


      id = R.id.tvFontThumb;
      AppCompatTextView tvFontThumb = ViewBindings.findChildViewById(rootView, id);
      if (tvFontThumb == null) {
        break missingId;
      }


      id = R.id.ivContent;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }


      id = R.id.tvResText;
      AppCompatTextView tvResText = ViewBindings.findChildViewById(rootView, id);
      if (tvResText == null) {
        break missingId;
      }


      id = R.id.btnUnlockAd;
      AppCompatTextView btnUnlockAd = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockAd == null) {
        break missingId;
      }


      id = R.id.ivComplete;
      AppCompatImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }


      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      return new ItemDiyUnlockBinding((FrameLayout) rootView, ivBgImage, ivCustomBgTag, ivButton, ivFontThumb, tvFontThumb, ivContent, tvResText, btnUnlockAd, ivComplete, llLoading);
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
