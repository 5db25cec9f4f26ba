package com.ikeyboard.theme.zombie.skull.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ActivityAppSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final RecyclerView recyclerList1;

  public ActivityAppSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar,
      @NonNull RecyclerView recyclerList1) {
    this.rootView = rootView;
    this.toolBar = toolBar;
    this.recyclerList1 = recyclerList1;
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.recyclerList1;
      RecyclerView recyclerList1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList1 == null) {
        break missingId;
      }

      return new ActivityAppSettingsBinding((LinearLayout) rootView, toolBar, recyclerList1);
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
