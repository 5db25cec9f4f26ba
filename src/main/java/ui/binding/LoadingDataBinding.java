/*
 * Abstract data-binding base for a loading layout. It declares a frame, three icons, a progress
 * bar, three text views and a divider, plus four bindable variables for a click listener, a count,
 * a label and a selected flag. Concrete subclasses pass the views to the constructor, which stores
 * them in final fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView iconCenter;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  /**
   * The four bindable variables are not set by the constructor, so they start as null, 0, null and
   * false until assigned.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public int mCount;

  @Bindable
  public String mLabel;

  @Bindable
  public boolean mSelected;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public LoadingDataBinding(Object _bindingComponent, View _root,
      FrameLayout frame, AppCompatImageView iconCenter, AppCompatImageView iconLeft,
      AppCompatImageView iconRight, ProgressBar progress, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView captionText, View divider) {
    // Zero is passed as the local field count, so the base class registers no observable local
    // fields for this binding.
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.iconCenter = iconCenter;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.progress = progress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.divider = divider;
  }
}
