/*
 * Pairs a RelativeLayout root with the HorizontalRecyclerView it contains. getRoot exposes the
 * RelativeLayout as the view to attach.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;

public final class HorizontalListBinding2 implements ViewBinding {

  @NonNull public final RelativeLayout rootView;

  @NonNull public final HorizontalRecyclerView horizontalList;

  public HorizontalListBinding2(
      @NonNull RelativeLayout rootView, @NonNull HorizontalRecyclerView horizontalList) {
    this.rootView = rootView;
    this.horizontalList = horizontalList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
