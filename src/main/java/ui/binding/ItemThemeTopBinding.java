package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.banner.BannerView;
import com.bralerix.ui.weiget.AutoScrollRecyclerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class ItemThemeTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final KeyboardPreviewView KeyboardContainer;
  @NonNull
  public final AutoScrollRecyclerView autoScroll;
  @NonNull
  public final BannerView bannerView;
  @NonNull
  public final CardView cardMibeTro;
  @NonNull
  public final FrameLayout flDiy;
  @NonNull
  public final AppCompatImageView ivDiy;
  @NonNull
  public final AppCompatImageView previewIV1;
  @NonNull
  public final AppCompatImageView previewIV2;

  public ItemThemeTopBinding(@NonNull LinearLayout rootView, @NonNull KeyboardPreviewView KeyboardContainer,
      @NonNull AutoScrollRecyclerView autoScroll, @NonNull BannerView bannerView, @NonNull CardView cardMibeTro,
      @NonNull FrameLayout flDiy, @NonNull AppCompatImageView ivDiy, @NonNull AppCompatImageView previewIV1,
      @NonNull AppCompatImageView previewIV2) {
    this.rootView = rootView;
    this.KeyboardContainer = KeyboardContainer;
    this.autoScroll = autoScroll;
    this.bannerView = bannerView;
    this.cardMibeTro = cardMibeTro;
    this.flDiy = flDiy;
    this.ivDiy = ivDiy;
    this.previewIV1 = previewIV1;
    this.previewIV2 = previewIV2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.KeyboardContainer;
      KeyboardPreviewView KeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (KeyboardContainer == null) {
        break missingId;
      }
      id = R.id.autoScroll;
      AutoScrollRecyclerView autoScroll = ViewBindings.findChildViewById(rootView, id);
      if (autoScroll == null) {
        break missingId;
      }
      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      id = R.id.cardMibeTro;
      CardView cardMibeTro = ViewBindings.findChildViewById(rootView, id);
      if (cardMibeTro == null) {
        break missingId;
      }
      id = R.id.flDiy;
      FrameLayout flDiy = ViewBindings.findChildViewById(rootView, id);
      if (flDiy == null) {
        break missingId;
      }
      id = R.id.ivDiy;
      AppCompatImageView ivDiy = ViewBindings.findChildViewById(rootView, id);
      if (ivDiy == null) {
        break missingId;
      }
      id = R.id.previewIV1;
      AppCompatImageView previewIV1 = ViewBindings.findChildViewById(rootView, id);
      if (previewIV1 == null) {
        break missingId;
      }
      id = R.id.previewIV2;
      AppCompatImageView previewIV2 = ViewBindings.findChildViewById(rootView, id);
      if (previewIV2 == null) {
        break missingId;
      }
      return new ItemThemeTopBinding((LinearLayout) rootView, KeyboardContainer, autoScroll, bannerView, cardMibeTro,
          flDiy, ivDiy, previewIV1, previewIV2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
