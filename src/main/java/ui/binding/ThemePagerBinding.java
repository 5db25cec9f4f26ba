/*
 * Holds a scrolling page under a NestedScrollView root: four drag containers, four horizontal
 * lists, an inner scroll view and a recycler view. getRoot returns the outer scroll view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.HorizontalRecyclerView;
import com.bralerix.widget.drag.DragContainer;

public final class ThemePagerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final DragContainer dragFour;

  @NonNull
  public final DragContainer dragOne;

  @NonNull
  public final DragContainer dragThree;

  @NonNull
  public final DragContainer dragTwo;

  @NonNull
  public final HorizontalRecyclerView listFour;

  @NonNull
  public final HorizontalRecyclerView listOne;

  @NonNull
  public final HorizontalRecyclerView listThree;

  @NonNull
  public final HorizontalRecyclerView listTwo;

  @NonNull
  public final NestedScrollView innerScroll;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameters run in alphabetical suffix order (Four, One, Three, Two), and recyclerView comes
   * before innerScroll, unlike the fields. The drag containers, the lists and the two
   * NestedScrollViews each share a type, so a swapped pair compiles without error.
   */
  public ThemePagerBinding(@NonNull NestedScrollView rootView, @NonNull DragContainer dragFour,
      @NonNull DragContainer dragOne, @NonNull DragContainer dragThree,
      @NonNull DragContainer dragTwo, @NonNull HorizontalRecyclerView listFour,
      @NonNull HorizontalRecyclerView listOne, @NonNull HorizontalRecyclerView listThree,
      @NonNull HorizontalRecyclerView listTwo, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView innerScroll) {
    this.rootView = rootView;
    this.dragFour = dragFour;
    this.dragOne = dragOne;
    this.dragThree = dragThree;
    this.dragTwo = dragTwo;
    this.listFour = listFour;
    this.listOne = listOne;
    this.listThree = listThree;
    this.listTwo = listTwo;
    this.innerScroll = innerScroll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
