/*
 * Inflates the fragment_auto_wall_unlock layout and binds its ad container, a tip row with its
 * text, a HorizontalRecyclerView and a start text view into fields. inflate creates the root
 * without attaching and passes it to bind. bind looks up the five children by id in order, then
 * either builds the binding around a LinearLayoutCompat root or throws naming the first missing
 * id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralerix.plugin.ad.AdContainerView;
import com.common.widgets.HorizontalRecyclerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class HorizontalListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AdContainerView adContainer;

  @NonNull
  public final LinearLayoutCompat llSelectTip;

  @NonNull
  public final HorizontalRecyclerView rvWall;

  @NonNull
  public final AppCompatTextView tvSelectTip;

  @NonNull
  public final AppCompatTextView tvStart;

  /**
   * Assigns without checks; only bind guarantees that each argument is a found, non-null view.
   */
  public HorizontalListBinding(@NonNull LinearLayoutCompat rootView, @NonNull AdContainerView adContainer, @NonNull LinearLayoutCompat llSelectTip, @NonNull HorizontalRecyclerView rvWall, @NonNull AppCompatTextView tvSelectTip, @NonNull AppCompatTextView tvStart) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.llSelectTip = llSelectTip;
    this.rvWall = rvWall;
    this.tvSelectTip = tvSelectTip;
    this.tvStart = tvStart;
  }

  @NonNull
  public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. bind requires the
    // root because it casts it to LinearLayoutCompat.
    View root = inflater.inflate(R.layout.fragment_auto_wall_unlock, parent, false);
    // When attaching, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalListBinding bind(@NonNull View rootView) {
    // Set before every lookup, so it identifies the view that failed when the block is left.
    int id;
    missingId: {
      // Order matters only for the error. If both llSelectTip and tvStart were absent, the break
      // comes at llSelectTip and only that id is reported.
      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }


      id = R.id.llSelectTip;
      LinearLayoutCompat llSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTip == null) {
        break missingId;
      }


      id = R.id.rvWall;
      HorizontalRecyclerView rvWall = ViewBindings.findChildViewById(rootView, id);
      if (rvWall == null) {
        break missingId;
      }


      id = R.id.tvSelectTip;
      AppCompatTextView tvSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTip == null) {
        break missingId;
      }


      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      return new HorizontalListBinding((LinearLayoutCompat) rootView, adContainer, llSelectTip, rvWall, tvSelectTip, tvStart);
    }
    // Reached only through a break; converts the numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
