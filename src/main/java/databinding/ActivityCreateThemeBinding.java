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
import androidx.viewpager2.widget.ViewPager2;
import com.bralerix.plugin.ad.AdContainerView;
import com.google.android.material.tabs.TabLayout;
import com.ikeyboard.theme.zombie.skull.R;

public final class ActivityCreateThemeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final AdContainerView adContainer;

  @NonNull
  public final FrameLayout flPreviewContent;

  public ActivityCreateThemeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAction, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivPreview, @NonNull AppCompatTextView tvSave, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull LinearLayout llNext, @NonNull AdContainerView adContainer, @NonNull FrameLayout flPreviewContent) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.tvSave = tvSave;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.llNext = llNext;
    this.adContainer = adContainer;
    this.flPreviewContent = flPreviewContent;
  }

  @NonNull
  public static ActivityCreateThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }


      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }


      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }


      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }


      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }


      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }


      id = R.id.llNext;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }


      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }


      id = R.id.flPreviewContent;
      FrameLayout flPreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (flPreviewContent == null) {
        break missingId;
      }

      return new ActivityCreateThemeBinding((FrameLayout) rootView, llAction, ivBack, ivPreview, tvSave, tabLayout, viewPager, llNext, adContainer, flPreviewContent);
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
