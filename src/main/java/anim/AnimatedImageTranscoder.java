package anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;

/** Applies a frame transformation to every frame of an animated image. */
public final class AnimatedImageTranscoder implements Transformation<AnimatedImage> {

    private final Transformation<Bitmap> frameTransformation;

    public AnimatedImageTranscoder(Transformation<Bitmap> frameTransformation) {
        this.frameTransformation = frameTransformation;
    }

    @Override
    public AnimatedImage transform(Context context, AnimatedImage resource, int outWidth, int outHeight) {
        if (resource == null) {
            return null;
        }
        AnimatedImage result = new AnimatedImage();
        result.setOneShot(resource.isOneShot());
        for (int i = 0; i < resource.getNumberOfFrames(); i++) {
            Drawable frame = resource.getFrame(i);
            if (frame instanceof BitmapDrawable) {
                Bitmap bitmap = frameTransformation.transform(context, ((BitmapDrawable) frame).getBitmap(),
                        outWidth, outHeight);
                frame = new BitmapDrawable(context.getResources(), bitmap);
            }
            result.addFrame(frame, resource.getDuration(i));
        }
        return result;
    }
}
