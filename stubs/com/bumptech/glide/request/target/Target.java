// Stand-in for Glide (com.github.bumptech.glide): where a loaded resource goes.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    default void onLoadStarted(Drawable placeholder) {
    }

    default void onLoadFailed(Drawable errorDrawable) {
    }

    void onResourceReady(R resource, Transition<? super R> transition);

    default void onLoadCleared(Drawable placeholder) {
    }
}
