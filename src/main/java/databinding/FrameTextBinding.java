package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ikeyboard.theme.zombie.skull.R;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final AppCompatTextView tvName;

  public FrameTextBinding(@NonNull View root, @NonNull AppCompatTextView tvName) {
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    AppCompatTextView tvName = ViewBindings.findChildViewById(root, R.id.tvName);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: "
          + root.getResources().getResourceName(R.id.tvName));
    }
    return new FrameTextBinding(root, tvName);
  }
}
