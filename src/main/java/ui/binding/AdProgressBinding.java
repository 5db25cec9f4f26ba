/*
 * Inflates a detail layout, resolves thirteen child ids in one loop and wraps the results in a
 * binding that exposes the root, an ad container, four icons, two progress bars and five text
 * views. The inflate method is the only entry point here that performs lookups. The constructor
 * just stores what it is given, which makes the position of each id in the lookup array decide
 * which field receives which view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerix.plugin.ad.AdContainerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class AdProgressBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AdContainerView adContainer;

  @NonNull public final AppCompatImageView iconFour;

  @NonNull public final AppCompatImageView iconOne;

  @NonNull public final AppCompatImageView iconThree;

  @NonNull public final AppCompatImageView iconTwo;

  @NonNull public final ProgressBar progressOne;

  @NonNull public final ProgressBar progressTwo;

  @NonNull public final AppCompatTextView textFive;

  @NonNull public final AppCompatTextView textFour;

  @NonNull public final AppCompatTextView textOne;

  @NonNull public final AppCompatTextView textThree;

  @NonNull public final AppCompatTextView textTwo;

  // extraIcon is accepted but not kept by this binding
  public AdProgressBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AdContainerView adContainer,
      @NonNull AppCompatImageView extraIcon,
      @NonNull AppCompatTextView textOne,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo,
      @NonNull ProgressBar progressOne,
      @NonNull AppCompatTextView textTwo,
      @NonNull ProgressBar progressTwo,
      @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatTextView textThree,
      @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatTextView textFour,
      @NonNull AppCompatTextView textFive) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.textOne = textOne;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.progressOne = progressOne;
    this.textTwo = textTwo;
    this.progressTwo = progressTwo;
    this.iconThree = iconThree;
    this.textThree = textThree;
    this.iconFour = iconFour;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds the binding in three steps: inflate the layout, optionally attach it to the parent,
   * then resolve every required child. The lookup fails with an exception as soon as any id is
   * missing.
   */
  @NonNull
  public static AdProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent. That root is what gets cast to ConstraintLayout. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each index must line up with the constructor parameter at the same position. For example,
    // index 5 (loadingBar) becomes progressOne and index 6 (nameTV) becomes textTwo. Reordering
    // this array without reordering the constructor call hands views to the wrong fields.
    int[] ids = {R.id.adContainer, R.id.closeIV, R.id.descTV, R.id.iconIV, R.id.ivDownloadComplete,
        R.id.loadingBar, R.id.nameTV, R.id.pbDownloadPercent, R.id.promotionIV, R.id.tvAction,
        R.id.tvDownload, R.id.tvDownloadPercent, R.id.tvSubscribeDownload};
    View[] views = new View[ids.length];
    // Ids are checked in array order. The first null result throws, and getResourceName turns the
    // numeric id into its resource name for the message, so only the first missing view is
    // reported.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    // Index 1 fills the extraIcon parameter, which the constructor does not keep. The remaining
    // indices map one-to-one onto the stored fields.
    return new AdProgressBinding((ConstraintLayout) root, (AdContainerView) views[0], (AppCompatImageView) views[1],
        (AppCompatTextView) views[2], (AppCompatImageView) views[3], (AppCompatImageView) views[4],
        (ProgressBar) views[5], (AppCompatTextView) views[6], (ProgressBar) views[7],
        (AppCompatImageView) views[8], (AppCompatTextView) views[9], (AppCompatImageView) views[10],
        (AppCompatTextView) views[11], (AppCompatTextView) views[12]);
  }
}
