package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralerix.plugin.ad.AdContainerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class FragmentSelleDorSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoneUnlock;

  @NonNull
  public final AppCompatImageView ivDoubleTab;

  @NonNull
  public final AppCompatTextView tvIntervalTime;

  @NonNull
  public final AppCompatTextView tvSpecificTime;

  @NonNull
  public final LinearLayout llIntervalTimeChoice;

  @NonNull
  public final LinearLayout llSpecificTimeChoice;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AdContainerView adContainer;

  public FragmentSelleDorSettingsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPhoneUnlock, @NonNull AppCompatImageView ivDoubleTab, @NonNull AppCompatTextView tvIntervalTime, @NonNull AppCompatTextView tvSpecificTime, @NonNull LinearLayout llIntervalTimeChoice, @NonNull LinearLayout llSpecificTimeChoice, @NonNull AppCompatTextView tvStart, @NonNull AdContainerView adContainer) {
    this.rootView = rootView;
    this.ivPhoneUnlock = ivPhoneUnlock;
    this.ivDoubleTab = ivDoubleTab;
    this.tvIntervalTime = tvIntervalTime;
    this.tvSpecificTime = tvSpecificTime;
    this.llIntervalTimeChoice = llIntervalTimeChoice;
    this.llSpecificTimeChoice = llSpecificTimeChoice;
    this.tvStart = tvStart;
    this.adContainer = adContainer;
  }

  @NonNull
  public static FragmentSelleDorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelleDorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selle_dor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelleDorSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPhoneUnlock;
      AppCompatImageView ivPhoneUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneUnlock == null) {
        break missingId;
      }


      id = R.id.ivDoubleTab;
      AppCompatImageView ivDoubleTab = ViewBindings.findChildViewById(rootView, id);
      if (ivDoubleTab == null) {
        break missingId;
      }


      id = R.id.tvIntervalTime;
      AppCompatTextView tvIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalTime == null) {
        break missingId;
      }


      id = R.id.tvSpecificTime;
      AppCompatTextView tvSpecificTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecificTime == null) {
        break missingId;
      }


      id = R.id.llIntervalTimeChoice;
      LinearLayout llIntervalTimeChoice = ViewBindings.findChildViewById(rootView, id);
      if (llIntervalTimeChoice == null) {
        break missingId;
      }


      id = R.id.llSpecificTimeChoice;
      LinearLayout llSpecificTimeChoice = ViewBindings.findChildViewById(rootView, id);
      if (llSpecificTimeChoice == null) {
        break missingId;
      }


      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }


      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new FragmentSelleDorSettingsBinding((LinearLayout) rootView, ivPhoneUnlock, ivDoubleTab, tvIntervalTime, tvSpecificTime, llIntervalTimeChoice, llSpecificTimeChoice, tvStart, adContainer);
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
