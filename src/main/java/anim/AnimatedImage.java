package anim;

import android.graphics.drawable.AnimationDrawable;

/** An animated image (an animated WebP sticker): its frames and their durations. */
public class AnimatedImage extends AnimationDrawable {
}
