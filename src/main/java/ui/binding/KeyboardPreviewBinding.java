/*
 * Holds a keyboard preview screen: a ConstraintLayout with an ad container, an action button, an
 * icon, a KeyboardViewLayout and a FrameLayout for the preview. It also nests a
 * DownloadProgressBinding for an included download-progress section. That nested binding owns its
 * own root and children, so its views are reached through downloadBinding rather than directly
 * through fields here.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaberia.diy.theme.preview.KeyboardViewLayout;
import com.bralerix.plugin.ad.AdContainerView;

public final class KeyboardPreviewBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdContainerView adContainer;

  @NonNull public final AppCompatButton actionButton;

  @NonNull public final DownloadProgressBinding downloadBinding;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final KeyboardViewLayout keyboardView;

  @NonNull public final FrameLayout previewFrame;

  /**
   * The nested downloadBinding comes last, after all direct views. It must already have been
   * built, for example through DownloadProgressBinding.bind on the included sub-view.
   */
  public KeyboardPreviewBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AdContainerView adContainer,
      @NonNull AppCompatButton actionButton,
      @NonNull AppCompatImageView icon,
      @NonNull KeyboardViewLayout keyboardView,
      @NonNull FrameLayout previewFrame,
      @NonNull DownloadProgressBinding downloadBinding) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.actionButton = actionButton;
    this.icon = icon;
    this.keyboardView = keyboardView;
    this.previewFrame = previewFrame;
    this.downloadBinding = downloadBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
