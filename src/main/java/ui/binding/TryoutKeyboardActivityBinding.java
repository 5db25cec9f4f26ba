package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.plugin.view.KeyboardPreviewView2;
import com.bralerix.ui.tryout.TryToolBarLayout;
import com.bralerix.ui.tryout.chat.ChatEditText;

/** The try-out page (layout tryout_keyboard_activity), bound by TryoutKeyboardActivity.createBinding. */
public final class TryoutKeyboardActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KeyboardPreviewView2 keyboardContainer;

  @NonNull
  public final AdContainerView adContainer;

  @NonNull
  public final AppCompatImageView bgIV;

  @NonNull
  public final AppCompatImageView bgWallIV;

  @NonNull
  public final ChatEditText etKeyboardTry;

  @NonNull
  public final FrameLayout flActivate;

  @NonNull
  public final FrameLayout flInputContainer;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout stripeView;

  @NonNull
  public final TryToolBarLayout toolBar;

  @NonNull
  public final AppCompatTextView tvActivate;

  @NonNull
  public final View viewTryoutMask;

  public TryoutKeyboardActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardPreviewView2 keyboardContainer,
      @NonNull AdContainerView adContainer,
      @NonNull AppCompatImageView bgIV,
      @NonNull AppCompatImageView bgWallIV,
      @NonNull ChatEditText etKeyboardTry,
      @NonNull FrameLayout flActivate,
      @NonNull FrameLayout flInputContainer,
      @NonNull FrameLayout flPreview,
      @NonNull RecyclerView recyclerList,
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout stripeView,
      @NonNull TryToolBarLayout toolBar,
      @NonNull AppCompatTextView tvActivate,
      @NonNull View viewTryoutMask) {
    this.rootView = rootView;
    this.keyboardContainer = keyboardContainer;
    this.adContainer = adContainer;
    this.bgIV = bgIV;
    this.bgWallIV = bgWallIV;
    this.etKeyboardTry = etKeyboardTry;
    this.flActivate = flActivate;
    this.flInputContainer = flInputContainer;
    this.flPreview = flPreview;
    this.recyclerList = recyclerList;
    this.rootLayout = rootLayout;
    this.stripeView = stripeView;
    this.toolBar = toolBar;
    this.tvActivate = tvActivate;
    this.viewTryoutMask = viewTryoutMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
