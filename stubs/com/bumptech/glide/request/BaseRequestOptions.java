// Stand-in for Glide (com.github.bumptech.glide): the options a request honours.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    protected int placeholderId;
    protected Drawable placeholderDrawable;
    protected int errorId;
    protected Drawable errorDrawable;
    protected int overrideWidth = -1;
    protected int overrideHeight = -1;
    protected boolean skipMemoryCache;
    protected boolean dontAnimate;
    protected DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    protected List<Transformation<Bitmap>> transformations = new ArrayList<>();
    protected Map<Class<?>, Transformation<?>> optionalTransformations = new HashMap<>();

    protected final T self() {
        return (T) this;
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return self();
    }

    public T placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return self();
    }

    public T error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return self();
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    public T override(int size) {
        return override(size, size);
    }

    public T skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    /** Kept; nothing is cached on disk here. */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    public T transform(Transformation<Bitmap> transformation) {
        transformations = new ArrayList<>();
        if (transformation != null) transformations.add(transformation);
        return self();
    }

    public T transform(Transformation<Bitmap>... list) {
        transformations = new ArrayList<>();
        for (Transformation<Bitmap> t : list) if (t != null) transformations.add(t);
        return self();
    }

    public <Y> T optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        optionalTransformations.put(resourceClass, transformation);
        return self();
    }

    public T centerCrop() { return transform(new CenterCrop()); }
    public T circleCrop() { return transform(new CircleCrop()); }
    public T fitCenter() { transformations = new ArrayList<>(); return self(); }
    public T centerInside() { return fitCenter(); }
    public T dontTransform() { return fitCenter(); }

    public T dontAnimate() {
        dontAnimate = true;
        return self();
    }

    public T apply(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0 || o.placeholderDrawable != null) {
            placeholderId = o.placeholderId;
            placeholderDrawable = o.placeholderDrawable;
        }
        if (o.errorId != 0 || o.errorDrawable != null) {
            errorId = o.errorId;
            errorDrawable = o.errorDrawable;
        }
        if (o.overrideWidth != -1) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        skipMemoryCache |= o.skipMemoryCache;
        dontAnimate |= o.dontAnimate;
        if (o.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) diskCacheStrategy = o.diskCacheStrategy;
        if (!o.transformations.isEmpty()) transformations = new ArrayList<>(o.transformations);
        optionalTransformations.putAll(o.optionalTransformations);
        return self();
    }

    @Override
    public T clone() {
        try {
            T copy = (T) super.clone();
            copy.transformations = new ArrayList<>(transformations);
            copy.optionalTransformations = new HashMap<>(optionalTransformations);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public List<Transformation<Bitmap>> getTransformations() {
        return transformations;
    }

    public int getOverrideWidth() { return overrideWidth; }
    public int getOverrideHeight() { return overrideHeight; }

    // decode format: bitmaps are decoded as ARGB_8888, the one format the code asks for
    public T format(DecodeFormat format) { return self(); }
}
