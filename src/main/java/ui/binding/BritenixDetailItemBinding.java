/*
 * Inflates a grid item whose layout root is itself a text view, so one view serves as the root and
 * as every text field the binding exposes.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

import java.util.Objects;

public final class BritenixDetailItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textPrimary;

  /** The same text view, as the preview rows name it. */
  @NonNull
  public final AppCompatTextView textSecondary;

  public BritenixDetailItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textPrimary) {
    this.rootView = rootView;
    this.textPrimary = textPrimary;
    this.textSecondary = textPrimary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching to the parent, which only supplies layout parameters. The inflated
   * root must be an AppCompatTextView or the cast throws ClassCastException, and that same view is
   * passed as both constructor arguments.
   */
  @NonNull
  public static BritenixDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.item_britenix_detail_grid, parent, false);
    Objects.requireNonNull(root, "rootView");
    AppCompatTextView view = (AppCompatTextView) root;
    return new BritenixDetailItemBinding(view, view);
  }
}
