// Stand-in for AndroidX Core (androidx.core:core): ImageViewCompat on Android's ImageView tinting.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public final class ImageViewCompat {
    private ImageViewCompat() {
    }

    public static void setImageTintList(ImageView view, ColorStateList tintList) {
        view.setImageTintList(tintList);
    }
}
