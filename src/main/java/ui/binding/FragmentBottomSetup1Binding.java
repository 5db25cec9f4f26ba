package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.plugin.ad.AdContainerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class FragmentBottomSetup1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final AdContainerView adContainer;
  @NonNull
  public final View blocking;
  @NonNull
  public final AppCompatImageView ivCenter;
  @NonNull
  public final AppCompatImageView ivStep1Finish;
  @NonNull
  public final AppCompatImageView ivStep2Finish;
  @NonNull
  public final LinearLayout llStep1;
  @NonNull
  public final LinearLayout llStep2;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final AppCompatTextView step1;
  @NonNull
  public final AppCompatTextView step2;
  @NonNull
  public final AppCompatTextView tvThemeName;

  public FragmentBottomSetup1Binding(@NonNull LinearLayout rootView,
      @NonNull AdContainerView adContainer,
      @NonNull View blocking,
      @NonNull AppCompatImageView ivCenter,
      @NonNull AppCompatImageView ivStep1Finish,
      @NonNull AppCompatImageView ivStep2Finish,
      @NonNull LinearLayout llStep1,
      @NonNull LinearLayout llStep2,
      @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView step1,
      @NonNull AppCompatTextView step2,
      @NonNull AppCompatTextView tvThemeName) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.blocking = blocking;
    this.ivCenter = ivCenter;
    this.ivStep1Finish = ivStep1Finish;
    this.ivStep2Finish = ivStep2Finish;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.progressBar = progressBar;
    this.step1 = step1;
    this.step2 = step2;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSetup1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_setup1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSetup1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.blocking;
      View blocking = ViewBindings.findChildViewById(rootView, id);
      if (blocking == null) {
        break missingId;
      }
      id = R.id.ivCenter;
      AppCompatImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }
      id = R.id.ivStep1Finish;
      AppCompatImageView ivStep1Finish = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1Finish == null) {
        break missingId;
      }
      id = R.id.ivStep2Finish;
      AppCompatImageView ivStep2Finish = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Finish == null) {
        break missingId;
      }
      id = R.id.llStep1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }
      id = R.id.llStep2;
      LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llStep2 == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.step1;
      AppCompatTextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }
      id = R.id.step2;
      AppCompatTextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }
      id = R.id.tvThemeName;
      AppCompatTextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }
      return new FragmentBottomSetup1Binding((LinearLayout) rootView, adContainer, blocking, ivCenter, ivStep1Finish, ivStep2Finish, llStep1, llStep2, progressBar, step1, step2, tvThemeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
