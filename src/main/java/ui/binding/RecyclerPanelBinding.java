/*
 * Holds a panel with a relative layout root, a container frame, a divider, a progress bar and a
 * recycler view; getRoot returns the relative layout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameter order differs from the field order, with progressBar before container. Because
   * divider is typed as plain View, any view passed in that position compiles.
   */
  public RecyclerPanelBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView extra,
      @NonNull View divider, @NonNull ProgressBar progressBar, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView extra2) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
