// Stand-in for AndroidX VectorDrawable (androidx.vectordrawable-animated): on current Android the
// platform's AnimatedVectorDrawable is used, so this compat type only wraps a drawable it is given.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Drawable;

public class AnimatedVectorDrawableCompat extends VectorDrawableCompat {
    public AnimatedVectorDrawableCompat(Drawable delegate) {
        super(delegate);
    }
}
