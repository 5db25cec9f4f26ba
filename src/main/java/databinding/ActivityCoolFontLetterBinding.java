package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ikeyboard.theme.zombie.skull.R;

public final class ActivityCoolFontLetterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvZalleRioLetter;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final FrameLayout adContainer;

  public ActivityCoolFontLetterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvZalleRioLetter, @NonNull AppCompatTextView tvAction, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivShare, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.tvZalleRioLetter = tvZalleRioLetter;
    this.tvAction = tvAction;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoolFontLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoolFontLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cool_font_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoolFontLetterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvZalleRioLetter;
      AppCompatTextView tvZalleRioLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvZalleRioLetter == null) {
        break missingId;
      }
      id = R.id.tvAction;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      return new ActivityCoolFontLetterBinding((LinearLayout) rootView, tvZalleRioLetter, tvAction, ivClose, ivShare, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
