/*
 * Holds a ConstraintLayout root containing an icon and a RecyclerView named rv, all given to the
 * constructor with no lookup. getRoot returns that ConstraintLayout, not the list.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView rv;

  public RecyclerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.icon = icon;
    this.rv = rv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
