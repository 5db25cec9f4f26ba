/*
 * Declares the data-binding base for the emoticon detail screen. It holds the screen's views and
 * four bindable values, and leaves the setters abstract for the generated implementation. Reads go
 * straight to the stored fields. Writes must go through the setters, which in
 * EmoticonDetailBindingImpl mark the matching dirty bit and schedule a rebind. The progress text
 * is not a separate value but another name for the bound text.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.plugin.ad.AdContainerView;

public abstract class EmoticonDetailBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  @NonNull
  public final AdContainerView adContainer;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final AppCompatImageView actionIconOne;

  @NonNull
  public final AppCompatImageView actionIconTwo;

  @NonNull
  public final AppCompatTextView addedLabel;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatImageView emoticonIcon;

  @NonNull
  public final View contentBackground;

  @NonNull
  public final View contentPlaceholder;

  @NonNull
  public final AppCompatTextView countLabel;

  @NonNull
  public final View namePlaceholder;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * The four bindable fields are public, but assigning them directly skips the dirty flags. The
   * views then keep their old state until a setter or invalidateAll runs.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  @Bindable
  public int mProgress;

  @Bindable
  public boolean mSelected;

  @Bindable
  public String mText;

  public EmoticonDetailBinding(Object _bindingComponent, View _root,
      AdContainerView adContainer, AppCompatImageView downloadIcon,
      AppCompatImageView actionIconOne, AppCompatImageView emoticonIcon,
      AppCompatImageView actionIconTwo, ProgressBar progressBar, RecyclerView recyclerView,
      AppCompatTextView titleLabel, AppCompatTextView subtitleLabel, AppCompatTextView addedLabel,
      AppCompatTextView countLabel, AppCompatTextView nameLabel, View actionDivider,
      View contentBackground, View contentPlaceholder, View namePlaceholder) {
    // Passes zero as the count of observed local fields, so no observable objects are tracked and
    // changes reach the views only through the setters.
    super(_bindingComponent, _root, 0);
    this.adContainer = adContainer;
    this.actionDivider = actionDivider;
    this.actionIconOne = actionIconOne;
    this.actionIconTwo = actionIconTwo;
    this.addedLabel = addedLabel;
    this.downloadIcon = downloadIcon;
    this.emoticonIcon = emoticonIcon;
    this.contentBackground = contentBackground;
    this.contentPlaceholder = contentPlaceholder;
    this.countLabel = countLabel;
    this.namePlaceholder = namePlaceholder;
    this.nameLabel = nameLabel;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setProgress(int progress);

  public abstract void setSelected(boolean selected);

  public abstract void setText(@Nullable String text);

  public int getProgress() {
    return mProgress;
  }

  public boolean isSelected() {
    return mSelected;
  }

  /** The progress label is the bound text. */
  @Nullable
  public String getProgressText() {
    return mText;
  }

  /**
   * Routes through setText. In EmoticonDetailBindingImpl the value therefore sets dirty bit 8 and
   * ends up on titleLabel at the next binding pass.
   */
  public void setProgressText(@Nullable String text) {
    setText(text);
  }
}
