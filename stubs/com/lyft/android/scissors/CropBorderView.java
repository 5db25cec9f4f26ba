// Stand-in for Scissors (com.lyft:scissors): the crop view, showing a picture under a viewport of a set width/height ratio.
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropBorderView extends ImageView {
    private Bitmap bitmap;
    private float viewportRatio = 1f;

    public CropBorderView(Context context) {
        this(context, null);
    }

    public CropBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setViewportRatio(float ratio) {
        viewportRatio = ratio > 0 ? ratio : 1f;
    }

    public float getViewportRatio() {
        return viewportRatio;
    }

    /** The part of the picture inside the viewport (the centred largest area of the viewport's ratio). */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width / viewportRatio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * viewportRatio);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
