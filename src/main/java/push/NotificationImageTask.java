/*
 * Loads the image at imageUrl as a Bitmap through Glide when run. Once it loads, it places the
 * bitmap in a custom RemoteViews layout, sets that as the notification's content view, and hands
 * the notification to the handler to send. It then records the shown time on the PushMsgManager
 * singleton.
 */
package push;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ikeyboard.theme.zombie.skull.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Executors;

public final class NotificationImageTask implements Runnable {
    public final PushMessageHandler manager;
    public final String imageUrl;
    public final PushMessage msg;
    /**
     * Passed unchanged to sendRawNotification along with msg.
     */
    public final int trigCondition;
    public final Notification notification;

    public NotificationImageTask(PushMessageHandler manager, String imageUrl, PushMessage msg, int trigCondition, Notification n) {
        this.manager = manager;
        this.imageUrl = imageUrl;
        this.msg = msg;
        this.trigCondition = trigCondition;
        this.notification = n;
    }

    @Override
    public void run() {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(manager.context).asBitmap().load(imageUrl);
        // Glide delivers the target callbacks through the main-thread executor. The listener is
        // null, and the builder itself supplies the request options.
        requestBuilder.into(new CustomTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                // The target is a raw CustomTarget, so the resource arrives as Object and must be
                // cast.
                Bitmap bitmap = (Bitmap) resource;
                // 使用自定义布局展示加载到的图片
                RemoteViews views = new RemoteViews(manager.context.getPackageName(),
                        R.layout.layout_notify_type_2);
                views.setImageViewBitmap(R.id.notify_img, bitmap);
                // Must be set before sending so the posted notification includes the image.
                notification.contentView = views;
                manager.sendRawNotification(msg, trigCondition, notification);
                // Runs only after a successful load and send.
                PushMsgManager.PushMsgManagerHolder.instance.saveShownTime();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        }, null, requestBuilder, Executors.MAIN_THREAD_EXECUTOR);
    }
}
