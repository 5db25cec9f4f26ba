/*
 * Binds an existing view whose root is a ConstraintLayout holding an icon and a title, exposing
 * them as container, icon and title. getRoot returns container.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ImageTextLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  public ImageTextLayoutBinding(@NonNull ConstraintLayout container,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ImageTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the thrown message names the missing view. icon is checked
    // before title, so if both are absent only icon is reported.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after both children are found. A root that isn't a ConstraintLayout
      // then throws ClassCastException.
      return new ImageTextLayoutBinding((ConstraintLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return container;
  }
}
