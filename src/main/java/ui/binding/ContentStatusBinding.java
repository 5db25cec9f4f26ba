/*
 * Inflates or binds a status content layout and collects eight child views: an ad container, a
 * card, a title row with an icon, a content frame, a recycler list, a title and a status page
 * view. inflate creates the view without attaching, optionally adds it to the parent, then
 * delegates to bind, so both paths share the same lookups and failure behaviour. bind returns only
 * when every child is found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.weiget.StatusPageView;
import com.ikeyboard.theme.zombie.skull.R;

public final class ContentStatusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AdContainerView adContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clTitleMore;

  /**
   * Filled from the view with ID ivNext, so an error for it names ivNext, not imageView.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout flContentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Resolved from the ID statusLayout. Likewise cardView comes from card_view, so error messages
   * use those resource names.
   */
  @NonNull
  public final StatusPageView statusPage;

  public ContentStatusBinding(@NonNull FrameLayout rootView,
      @NonNull AdContainerView adContainer, @NonNull CardView cardView,
      @NonNull ConstraintLayout clTitleMore, @NonNull AppCompatImageView imageView,
      @NonNull FrameLayout flContentLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle,
      @NonNull StatusPageView statusPage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cardView = cardView;
    this.clTitleMore = clTitleMore;
    this.imageView = imageView;
    this.flContentLayout = flContentLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.statusPage = statusPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is still passed so the root's XML layout attributes become layout parameters,
    // even when attachToParent is false.
    View root = inflater.inflate(R.layout.content_status, parent, false);
    // Attaching calls addView on the parent, so true is only usable with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentStatusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, adContainer through statusLayout. id is reassigned before each
    // one, so after a break it holds the ID of the first absent view, which the message then
    // names.
    missingId: {
      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.clTitleMore;
      ConstraintLayout clTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (clTitleMore == null) {
        break missingId;
      }
      id = R.id.ivNext;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.flContentLayout;
      FrameLayout flContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flContentLayout == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.statusLayout;
      StatusPageView statusPage = ViewBindings.findChildViewById(rootView, id);
      if (statusPage == null) {
        break missingId;
      }
      // The root itself must be a FrameLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ContentStatusBinding((FrameLayout) rootView, adContainer, cardView, clTitleMore, imageView,
          flContentLayout, recyclerView, tvTitle, statusPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
