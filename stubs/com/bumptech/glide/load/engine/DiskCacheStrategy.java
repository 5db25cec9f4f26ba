// Stand-in for Glide (com.github.bumptech.glide): disk-cache choice (nothing is cached on disk here).
package com.bumptech.glide.load.engine;

public abstract class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy() { };
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() { };
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy() { };
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy() { };
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() { };
}
