/*
 * Receives the result of an image load for a push notification and hands it to the
 * PushMessageHandler it was built with. On success it posts the notification with the loaded
 * bitmap and the icon from iconRef, or null if that soft reference is missing or cleared, then
 * keeps the bitmap in a soft reference. On failure it posts nothing. Both paths set
 * keepBigPictureCache before calling releaseBitmaps.
 */
package push;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import hp.PushImageSpec;

/**
 * 图片加载完成后发送通知，并缓存该图片
 */
public final class BitmapCacheTarget extends CustomTarget {
    public final PushMessageHandler manager;
    public final PushImageSpec cacheKey;

    public BitmapCacheTarget(PushMessageHandler manager, PushImageSpec cacheKey) {
        this.manager = manager;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        manager.keepBigPictureCache = true;
        PushMessageHandler.releaseBitmaps(manager);
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) resource;

        manager.sendNotification(cacheKey,
                manager.iconRef != null ? manager.iconRef.get() : null, bitmap);

        manager.bigPictureRef = new SoftReference<>(bitmap);
        manager.keepBigPictureCache = true;
        PushMessageHandler.releaseBitmaps(manager);
    }
}
