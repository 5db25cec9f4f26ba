package graphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/** Fits one frame inside the requested size, keeping its proportions. */
public final class FrameCallback implements Transformation<Bitmap> {

    @Override
    public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        if (resource == null || outWidth <= 0 || outHeight <= 0) {
            return resource;
        }
        float scale = Math.min((float) outWidth / resource.getWidth(), (float) outHeight / resource.getHeight());
        int width = Math.max(1, Math.round(resource.getWidth() * scale));
        int height = Math.max(1, Math.round(resource.getHeight() * scale));
        if (width == resource.getWidth() && height == resource.getHeight()) {
            return resource;
        }
        return Bitmap.createScaledBitmap(resource, width, height, true);
    }
}
