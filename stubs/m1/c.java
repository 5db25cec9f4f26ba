// Stand-in for Glide (com.github.bumptech.glide): DrawableTransitionOptions' cross-fade factory under the shortened name.
package m1;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class c {
    public static DrawableTransitionOptions c() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
