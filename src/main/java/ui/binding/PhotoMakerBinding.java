/*
 * Inflates a ConstraintLayout-rooted editor layout and resolves its close icon, save and apply
 * texts, PhotoMakerView, loading frame and ad container into fields. Creation runs inflate, then
 * bind, which finds each view under the root; a missing view aborts with an exception naming its
 * id. Both inflate variants share this path, and bind can also be called on a view that is already
 * inflated.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralerix.plugin.ad.AdContainerView;
import com.bralerix.ui.maker.PhotoMakerView;
import com.ikeyboard.theme.zombie.skull.R;

public final class PhotoMakerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final PhotoMakerView photoMaker;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final AdContainerView adContainer;

  public PhotoMakerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvApply, @NonNull PhotoMakerView photoMaker, @NonNull FrameLayout flLoading, @NonNull AdContainerView adContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSave = tvSave;
    this.tvApply = tvApply;
    this.photoMaker = photoMaker;
    this.flLoading = flLoading;
    this.adContainer = adContainer;
  }

  @NonNull
  public static PhotoMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the view gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view to parent if asked, so the view passed to
    // bind is the inflated root rather than parent. Passing parent still gives the view matching
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoMakerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and the first null result breaks out with id naming the
    // missing view. For example, if tvApply is absent, ivClose and tvSave are found, the break
    // happens at tvApply, and the message reports that id. A view of the wrong class instead
    // throws ClassCastException at its assignment.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }


      id = R.id.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }


      id = R.id.tvApply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }


      id = R.id.photoMaker;
      PhotoMakerView photoMaker = ViewBindings.findChildViewById(rootView, id);
      if (photoMaker == null) {
        break missingId;
      }


      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }


      id = R.id.adContainer;
      AdContainerView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires rootView to be a
      // ConstraintLayout.
      return new PhotoMakerBinding((ConstraintLayout) rootView, ivClose, tvSave, tvApply, photoMaker, flLoading, adContainer);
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
