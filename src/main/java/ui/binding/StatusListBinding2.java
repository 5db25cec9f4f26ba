/*
 * Groups a frame layout root with a recycler view and a StatusPageView. The constructor stores the
 * three views as given, and getRoot returns the frame.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.weiget.StatusPageView;

public final class StatusListBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StatusPageView statusPage;

  public StatusListBinding2(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull StatusPageView statusPage) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusPage = statusPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
