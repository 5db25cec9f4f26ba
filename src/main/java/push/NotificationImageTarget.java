/*
 * Receives the Glide-loaded icon bitmap for a push. On success it passes the bitmap and the
 * owner's cached big picture to owner.sendNotification, then keeps the icon in a soft reference.
 * Success and failure both set keepIconCache and call releaseBitmaps.
 */
package push;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import hp.PushImageSpec;

import java.lang.ref.SoftReference;

public final class NotificationImageTarget extends CustomTarget {

    public final PushMessageHandler owner;
    public final PushImageSpec imageSpec;

    public NotificationImageTarget(PushMessageHandler owner, PushImageSpec imageSpec) {
        this.owner = owner;
        this.imageSpec = imageSpec;
    }

    @Override
    public void onResourceReady(@NonNull Object resource,
                                @Nullable Transition transition) {
        // The request must load a Bitmap, or this cast throws.
        Bitmap bitmap = (Bitmap) resource;
        // The big picture is null when no reference exists or its soft reference has been cleared.
        owner.sendNotification(imageSpec, bitmap, owner.bigPictureRef != null
                ? owner.bigPictureRef.get() : null);
        owner.iconRef = new SoftReference<>(bitmap);
        owner.keepIconCache = true;
        PushMessageHandler.releaseBitmaps(owner);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // No notification is sent when the icon fails to load.
        owner.keepIconCache = true;
        PushMessageHandler.releaseBitmaps(owner);
    }

}
