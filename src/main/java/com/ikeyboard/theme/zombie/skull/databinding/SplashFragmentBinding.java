package com.ikeyboard.theme.zombie.skull.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.ui.weiget.GradientTextView;
import com.ikeyboard.theme.zombie.skull.R;

public final class SplashFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GradientTextView tvAppName;

  @NonNull
  public final ProgressBar loadingPB;

  @NonNull
  public final TextView progressTV;

  public SplashFragmentBinding(@NonNull LinearLayout rootView, @NonNull GradientTextView tvAppName,
      @NonNull ProgressBar loadingPB, @NonNull TextView progressTV) {
    this.rootView = rootView;
    this.tvAppName = tvAppName;
    this.loadingPB = loadingPB;
    this.progressTV = progressTV;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAppName;
      GradientTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.loadingPB;
      ProgressBar loadingPB = ViewBindings.findChildViewById(rootView, id);
      if (loadingPB == null) {
        break missingId;
      }

      id = R.id.progressTV;
      TextView progressTV = ViewBindings.findChildViewById(rootView, id);
      if (progressTV == null) {
        break missingId;
      }

      return new SplashFragmentBinding((LinearLayout) rootView, tvAppName, loadingPB, progressTV);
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
