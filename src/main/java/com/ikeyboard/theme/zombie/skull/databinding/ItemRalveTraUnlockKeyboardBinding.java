package com.ikeyboard.theme.zombie.skull.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ItemRalveTraUnlockKeyboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View cardSelect;
  @NonNull
  public final View cardUnSelect;
  @NonNull
  public final AppCompatImageView imgSelectThemePreview;
  @NonNull
  public final AppCompatImageView imgUnSelectThemePreview;
  @NonNull
  public final LinearLayout llSelectApply;
  @NonNull
  public final LinearLayout llSelectControl;
  @NonNull
  public final LinearLayout llSelectLoading;
  @NonNull
  public final LinearLayout llSelectUnlock;
  @NonNull
  public final LinearLayout llUnSelectApply;
  @NonNull
  public final LinearLayout llUnSelectControl;
  @NonNull
  public final LinearLayout llUnSelectLoading;
  @NonNull
  public final LinearLayout llUnSelectUnlock;
  @NonNull
  public final AppCompatTextView progressSelectText;
  @NonNull
  public final AppCompatTextView progressUnSelectText;
  @NonNull
  public final AppCompatTextView tvTitle;

  public ItemRalveTraUnlockKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull View cardSelect,
      @NonNull View cardUnSelect,
      @NonNull AppCompatImageView imgSelectThemePreview,
      @NonNull AppCompatImageView imgUnSelectThemePreview,
      @NonNull LinearLayout llSelectApply,
      @NonNull LinearLayout llSelectControl,
      @NonNull LinearLayout llSelectLoading,
      @NonNull LinearLayout llSelectUnlock,
      @NonNull LinearLayout llUnSelectApply,
      @NonNull LinearLayout llUnSelectControl,
      @NonNull LinearLayout llUnSelectLoading,
      @NonNull LinearLayout llUnSelectUnlock,
      @NonNull AppCompatTextView progressSelectText,
      @NonNull AppCompatTextView progressUnSelectText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardSelect = cardSelect;
    this.cardUnSelect = cardUnSelect;
    this.imgSelectThemePreview = imgSelectThemePreview;
    this.imgUnSelectThemePreview = imgUnSelectThemePreview;
    this.llSelectApply = llSelectApply;
    this.llSelectControl = llSelectControl;
    this.llSelectLoading = llSelectLoading;
    this.llSelectUnlock = llSelectUnlock;
    this.llUnSelectApply = llUnSelectApply;
    this.llUnSelectControl = llUnSelectControl;
    this.llUnSelectLoading = llUnSelectLoading;
    this.llUnSelectUnlock = llUnSelectUnlock;
    this.progressSelectText = progressSelectText;
    this.progressUnSelectText = progressUnSelectText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRalveTraUnlockKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ralve_tra_unlock_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRalveTraUnlockKeyboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardSelect;
      View cardSelect = ViewBindings.findChildViewById(rootView, id);
      if (cardSelect == null) {
        break missingId;
      }
      id = R.id.cardUnSelect;
      View cardUnSelect = ViewBindings.findChildViewById(rootView, id);
      if (cardUnSelect == null) {
        break missingId;
      }
      id = R.id.imgSelectThemePreview;
      AppCompatImageView imgSelectThemePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectThemePreview == null) {
        break missingId;
      }
      id = R.id.imgUnSelectThemePreview;
      AppCompatImageView imgUnSelectThemePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgUnSelectThemePreview == null) {
        break missingId;
      }
      id = R.id.llSelectApply;
      LinearLayout llSelectApply = ViewBindings.findChildViewById(rootView, id);
      if (llSelectApply == null) {
        break missingId;
      }
      id = R.id.llSelectControl;
      LinearLayout llSelectControl = ViewBindings.findChildViewById(rootView, id);
      if (llSelectControl == null) {
        break missingId;
      }
      id = R.id.llSelectLoading;
      LinearLayout llSelectLoading = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLoading == null) {
        break missingId;
      }
      id = R.id.llSelectUnlock;
      LinearLayout llSelectUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llSelectUnlock == null) {
        break missingId;
      }
      id = R.id.llUnSelectApply;
      LinearLayout llUnSelectApply = ViewBindings.findChildViewById(rootView, id);
      if (llUnSelectApply == null) {
        break missingId;
      }
      id = R.id.llUnSelectControl;
      LinearLayout llUnSelectControl = ViewBindings.findChildViewById(rootView, id);
      if (llUnSelectControl == null) {
        break missingId;
      }
      id = R.id.llUnSelectLoading;
      LinearLayout llUnSelectLoading = ViewBindings.findChildViewById(rootView, id);
      if (llUnSelectLoading == null) {
        break missingId;
      }
      id = R.id.llUnSelectUnlock;
      LinearLayout llUnSelectUnlock = ViewBindings.findChildViewById(rootView, id);
      if (llUnSelectUnlock == null) {
        break missingId;
      }
      id = R.id.progressSelectText;
      AppCompatTextView progressSelectText = ViewBindings.findChildViewById(rootView, id);
      if (progressSelectText == null) {
        break missingId;
      }
      id = R.id.progressUnSelectText;
      AppCompatTextView progressUnSelectText = ViewBindings.findChildViewById(rootView, id);
      if (progressUnSelectText == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ItemRalveTraUnlockKeyboardBinding((LinearLayout) rootView, cardSelect, cardUnSelect, imgSelectThemePreview, imgUnSelectThemePreview, llSelectApply, llSelectControl, llSelectLoading, llSelectUnlock, llUnSelectApply, llUnSelectControl, llUnSelectLoading, llUnSelectUnlock, progressSelectText, progressUnSelectText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
