package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.zombie.skull.R;

public final class ItemRecommendStickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPreview1;

  @NonNull
  public final ImageView ivPreview2;

  @NonNull
  public final ImageView ivPreview3;

  @NonNull
  public final ImageView ivPreview4;

  @NonNull
  public final FrameLayout flContainer4;

  @NonNull
  public final TextView tvCount;

  private ItemRecommendStickerBinding(@NonNull LinearLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.ivPreview1 = view.findViewById(R.id.ivPreview1);
    this.ivPreview2 = view.findViewById(R.id.ivPreview2);
    this.ivPreview3 = view.findViewById(R.id.ivPreview3);
    this.ivPreview4 = view.findViewById(R.id.ivPreview4);
    this.flContainer4 = view.findViewById(R.id.flContainer4);
    this.tvCount = view.findViewById(R.id.tvCount);
  }

  @NonNull
  public static ItemRecommendStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ItemRecommendStickerBinding((LinearLayout) root, root);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
