package app.ralvetra.unlock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ikeyboard.theme.zombie.skull.R;
import ui.binding.DownloadProgressTextBinding;
import ui.binding.ProgressTextBinding;

public final class RalveTraUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View viewDismiss;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final LinearLayout unlockGroup;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final RecyclerView rvPack;

  @NonNull
  public final AppCompatButton btnUnlock;

  @NonNull
  public final DownloadProgressTextBinding progressBar;

  @NonNull
  public final LinearLayout lockGroup;

  @NonNull
  public final View viewDismissFinish;

  @NonNull
  public final AppCompatImageView ivArrowDownFinish;

  @NonNull
  public final FrameLayout flUnlock;

  @NonNull
  public final AppCompatTextView tvFindMore;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final ProgressTextBinding applyProgressBar;

  public RalveTraUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull View viewDismiss, @NonNull LinearLayout subContainer, @NonNull LinearLayout unlockGroup, @NonNull AppCompatImageView ivArrowDown, @NonNull RecyclerView rvPack, @NonNull AppCompatButton btnUnlock, @NonNull DownloadProgressTextBinding progressBar, @NonNull LinearLayout lockGroup, @NonNull View viewDismissFinish, @NonNull AppCompatImageView ivArrowDownFinish, @NonNull FrameLayout flUnlock, @NonNull AppCompatTextView tvFindMore, @NonNull AppCompatTextView tvApply, @NonNull ProgressTextBinding applyProgressBar) {
    this.rootView = rootView;
    this.viewDismiss = viewDismiss;
    this.subContainer = subContainer;
    this.unlockGroup = unlockGroup;
    this.ivArrowDown = ivArrowDown;
    this.rvPack = rvPack;
    this.btnUnlock = btnUnlock;
    this.progressBar = progressBar;
    this.lockGroup = lockGroup;
    this.viewDismissFinish = viewDismissFinish;
    this.ivArrowDownFinish = ivArrowDownFinish;
    this.flUnlock = flUnlock;
    this.tvFindMore = tvFindMore;
    this.tvApply = tvApply;
    this.applyProgressBar = applyProgressBar;
  }

  @NonNull
  public static RalveTraUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalveTraUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ralve_tra_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalveTraUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewDismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      id = R.id.subContainer;
      LinearLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.unlockGroup;
      LinearLayout unlockGroup = ViewBindings.findChildViewById(rootView, id);
      if (unlockGroup == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      AppCompatImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.rvPack;
      RecyclerView rvPack = ViewBindings.findChildViewById(rootView, id);
      if (rvPack == null) {
        break missingId;
      }

      id = R.id.btnUnlock;
      AppCompatButton btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      DownloadProgressTextBinding progressBar = DownloadProgressTextBinding.bind(progressBarView);

      id = R.id.lockGroup;
      LinearLayout lockGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockGroup == null) {
        break missingId;
      }

      id = R.id.viewDismissFinish;
      View viewDismissFinish = ViewBindings.findChildViewById(rootView, id);
      if (viewDismissFinish == null) {
        break missingId;
      }

      id = R.id.ivArrowDownFinish;
      AppCompatImageView ivArrowDownFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDownFinish == null) {
        break missingId;
      }

      id = R.id.flUnlock;
      FrameLayout flUnlock = ViewBindings.findChildViewById(rootView, id);
      if (flUnlock == null) {
        break missingId;
      }

      id = R.id.tvFindMore;
      AppCompatTextView tvFindMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMore == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.applyProgressBar;
      View applyProgressBarView = ViewBindings.findChildViewById(rootView, id);
      if (applyProgressBarView == null) {
        break missingId;
      }
      ProgressTextBinding applyProgressBar = ProgressTextBinding.bind(applyProgressBarView);

      return new RalveTraUnlockBinding((ConstraintLayout) rootView, viewDismiss, subContainer, unlockGroup, ivArrowDown, rvPack, btnUnlock, progressBar, lockGroup, viewDismissFinish, ivArrowDownFinish, flUnlock, tvFindMore, tvApply, applyProgressBar);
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
