package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a FrameLayout root with a ProgressBar and a RecyclerView. Both children are supplied to
 * the constructor and kept in final fields, and getRoot returns the FrameLayout.
 */
public final class RecyclerProgressBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RecyclerView recyclerView;

  public RecyclerProgressBinding(
      @NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
