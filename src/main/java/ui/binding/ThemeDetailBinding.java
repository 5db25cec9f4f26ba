/*
 * Holds every view of a theme detail layout under one ConstraintLayout root. These are the name
 * and description text, the preview and unlocked icons, the turn-on and vibrator frames, a
 * backgrounds list, line views, two constraint groups and two nested progress bindings. Nothing is
 * looked up here, since the constructor stores what it receives. getRoot returns rootView rather
 * than the inner clContainer.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.CenterTextLayout;

public final class ThemeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * progressTop and progressAndText are nested bindings, so the views inside them are reached
   * through their own fields.
   */
  @NonNull
  public final ProgressTopLineLayoutBinding progressTop;

  @NonNull
  public final CenterTextLayout clTurnOn;

  @NonNull
  public final FrameLayout flTurnOn;

  @NonNull
  public final FrameLayout flVibrator;

  @NonNull
  public final AppCompatImageView ivThemePiew;

  @NonNull
  public final AppCompatImageView ivUnlocked;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so lockedGroup
   * and unlockedGroup each switch a set of views at once.
   */
  @NonNull
  public final Group lockedGroup;

  @NonNull
  public final DownloadProgressTextBinding progressAndText;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final RecyclerView rvBackgrounds;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final Group unlockedGroup;

  @NonNull
  public final View vLeft;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineH;

  @NonNull
  public final View vLineV;

  @NonNull
  public final View vRight;

  /**
   * Nineteen arguments in field order. Many share a type: five plain View, and two each of Group,
   * FrameLayout, ConstraintLayout, text view and image view. A swapped pair of these still
   * compiles.
   */
  public ThemeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressTopLineLayoutBinding progressTop, @NonNull CenterTextLayout clTurnOn,
      @NonNull FrameLayout flTurnOn, @NonNull FrameLayout flVibrator,
      @NonNull AppCompatImageView ivThemePiew, @NonNull AppCompatImageView ivUnlocked,
      @NonNull Group lockedGroup, @NonNull DownloadProgressTextBinding progressAndText,
      @NonNull ConstraintLayout clContainer, @NonNull RecyclerView rvBackgrounds,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvName,
      @NonNull Group unlockedGroup, @NonNull View vLeft, @NonNull View vLine,
      @NonNull View vLineH, @NonNull View vLineV, @NonNull View vRight) {
    this.rootView = rootView;
    this.progressTop = progressTop;
    this.clTurnOn = clTurnOn;
    this.flTurnOn = flTurnOn;
    this.flVibrator = flVibrator;
    this.ivThemePiew = ivThemePiew;
    this.ivUnlocked = ivUnlocked;
    this.lockedGroup = lockedGroup;
    this.progressAndText = progressAndText;
    this.clContainer = clContainer;
    this.rvBackgrounds = rvBackgrounds;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.unlockedGroup = unlockedGroup;
    this.vLeft = vLeft;
    this.vLine = vLine;
    this.vLineH = vLineH;
    this.vLineV = vLineV;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
