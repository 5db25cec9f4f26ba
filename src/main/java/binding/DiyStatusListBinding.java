package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.zombie.skull.R;

/** The AI style page: the photo, the style grid with its ad, the load state and back. */
public final class DiyStatusListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout groupContent;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final StatusPageView statusView;

  @NonNull
  public final AppCompatImageView ivBack;

  public DiyStatusListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout groupContent,
      @NonNull AppCompatImageView ivPreview, @NonNull RecyclerView rvStyle,
      @NonNull FrameLayout adContainer, @NonNull StatusPageView statusView,
      @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.ivPreview = ivPreview;
    this.rvStyle = rvStyle;
    this.adContainer = adContainer;
    this.statusView = statusView;
    this.ivBack = ivBack;
  }

  @NonNull
  public static DiyStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiyStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diy_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiyStatusListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupContent;
      LinearLayout groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusPageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new DiyStatusListBinding((FrameLayout) rootView, groupContent, ivPreview, rvStyle,
          adContainer, statusView, ivBack);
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
