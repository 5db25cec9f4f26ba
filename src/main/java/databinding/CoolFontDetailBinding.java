package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ikeyboard.theme.zombie.skull.R;

public final class CoolFontDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvZalleRioTitle;

  @NonNull
  public final AppCompatTextView editInput;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView recyclerList;

  public CoolFontDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvZalleRioTitle, @NonNull AppCompatTextView editInput, @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivClose, @NonNull FrameLayout adContainer, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.tvZalleRioTitle = tvZalleRioTitle;
    this.editInput = editInput;
    this.searchInput = searchInput;
    this.ivShare = ivShare;
    this.ivClose = ivClose;
    this.adContainer = adContainer;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoolFontDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoolFontDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cool_font_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoolFontDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvZalleRioTitle;
      AppCompatTextView tvZalleRioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZalleRioTitle == null) {
        break missingId;
      }
      id = R.id.editInput;
      AppCompatTextView editInput = ViewBindings.findChildViewById(rootView, id);
      if (editInput == null) {
        break missingId;
      }
      id = R.id.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }
      return new CoolFontDetailBinding((LinearLayout) rootView, tvZalleRioTitle, editInput, searchInput, ivShare, ivClose, adContainer, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
