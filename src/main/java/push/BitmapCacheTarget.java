package push;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;

import image.PushImageSpec;
import target.ImageTarget;
import transition.ImageTransition;

/**
 * 图片加载完成后发送通知，并缓存该图片
 */
public final class BitmapCacheTarget extends ImageTarget {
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
    public void onResourceReady(@NonNull Object resource, @Nullable ImageTransition transition) {
        Bitmap bitmap = (Bitmap) resource;

        manager.sendNotification(cacheKey,
                manager.iconRef != null ? manager.iconRef.get() : null, bitmap);

        manager.bigPictureRef = new SoftReference<>(bitmap);
        manager.keepBigPictureCache = true;
        PushMessageHandler.releaseBitmaps(manager);
    }
}
