package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.weiget.StatusPageView;

public final class ContentStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdContainerView adContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clTitleMore;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final StatusPageView statusLayout;

  public ContentStatusBinding(@NonNull FrameLayout rootView,
      @NonNull AdContainerView adContainer, @NonNull CardView cardView,
      @NonNull ConstraintLayout clTitleMore, @NonNull AppCompatImageView ivNext,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle,
      @NonNull StatusPageView statusLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cardView = cardView;
    this.clTitleMore = clTitleMore;
    this.ivNext = ivNext;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
