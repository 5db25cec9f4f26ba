/*
 * Inflates the recommended-content screen layout and keeps references to its content frame, back
 * icon and title, all resolved once in inflate. The root must be a ConstraintLayout for the final
 * cast to succeed. Each child lookup fails with a NullPointerException naming the missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.zombie.skull.R;

public final class ActivityRecommendContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActivityRecommendContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityRecommendContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates the view detached, with no parent to generate its
    // layout parameters, so attaching it is left to the caller.
    View rootView = inflater.inflate(R.layout.activity_recommend_content, null, false);
    int id;
    // Breaking out of this labelled block skips the return and leaves id at the lookup that
    // failed. Checks run flContent, then ivBack, then tvTitle, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityRecommendContentBinding((ConstraintLayout) rootView, flContent, ivBack,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
