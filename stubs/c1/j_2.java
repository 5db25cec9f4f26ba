// Stand-in for Glide's WebP integration (com.github.zjupure:webpdecoder): the animated WebP drawable type (never decoded here).
package c1;

import android.graphics.drawable.Drawable;

public abstract class j_2 extends Drawable {
}
