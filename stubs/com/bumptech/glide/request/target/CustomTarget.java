// Stand-in for Glide (com.github.bumptech.glide): a target of a given size, written by the caller.
package com.bumptech.glide.request.target;

public abstract class CustomTarget<T> implements Target<T> {
    public final int width;
    public final int height;

    public CustomTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public CustomTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
