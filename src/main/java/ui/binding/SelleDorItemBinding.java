package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.CenterTextLayout;

public final class SelleDorItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CenterTextLayout clUnlock;

  @NonNull
  public final FrameLayout flUnlock;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivWall;

  @NonNull
  public final ProgressTextBinding progressLoading;

  public SelleDorItemBinding(@NonNull CardView rootView, @NonNull CenterTextLayout clUnlock,
      @NonNull FrameLayout flUnlock, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatImageView ivWall, @NonNull ProgressTextBinding progressLoading) {
    this.rootView = rootView;
    this.clUnlock = clUnlock;
    this.flUnlock = flUnlock;
    this.ivSelect = ivSelect;
    this.ivWall = ivWall;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
