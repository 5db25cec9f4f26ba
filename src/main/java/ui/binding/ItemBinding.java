package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

/** A DIY part cell (font, sound): its picture or sample text, chosen and loading marks. */
public final class ItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final View bgSelected;

  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final View bgLoading;

  @NonNull
  public final ProgressBar loadingBar;

  public ItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivContent,
      @NonNull AppCompatTextView tvContent, @NonNull View bgSelected,
      @NonNull AppCompatImageView ivSelected, @NonNull View bgLoading,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvContent = tvContent;
    this.bgSelected = bgSelected;
    this.ivSelected = ivSelected;
    this.bgLoading = bgLoading;
    this.loadingBar = loadingBar;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diy_res_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivContent;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.bgSelected;
      View bgSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgSelected == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.bgLoading;
      View bgLoading = ViewBindings.findChildViewById(rootView, id);
      if (bgLoading == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new ItemBinding((FrameLayout) rootView, ivContent, tvContent, bgSelected, ivSelected,
          bgLoading, loadingBar);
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
