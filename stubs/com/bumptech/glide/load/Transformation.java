// Stand-in for Glide (com.github.bumptech.glide): changes a decoded resource before it is shown.
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> {
    T transform(Context context, T resource, int outWidth, int outHeight);

    /** Adds what identifies this transformation to a cache key (nothing here: no disk cache). */
    default void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
    }
}
