// Stand-in for Glide's WebP integration (com.github.zjupure:webpdecoder): the animated WebP drawable type (never decoded here).
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.drawable.Drawable;

public abstract class WebpDrawable extends Drawable {
}
