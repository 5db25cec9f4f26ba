// Stand-in for Glide (com.github.bumptech.glide): drawable cross-fade option (drawn without animation).
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions extends TransitionOptions<DrawableTransitionOptions, Drawable> {
    public static DrawableTransitionOptions withCrossFade() {
        DrawableTransitionOptions options = new DrawableTransitionOptions();
        options.crossFade = true;
        return options;
    }
}
