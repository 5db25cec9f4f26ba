// Stand-in for Glide (com.github.bumptech.glide): draws a wrapped drawable at a fixed intrinsic size.
package com.bumptech.glide.request.target;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class FixedSizeDrawable extends Drawable {
    private final Drawable wrapped;
    private final int width;
    private final int height;

    public FixedSizeDrawable(Drawable wrapped, int width, int height) {
        this.wrapped = wrapped;
        this.width = width;
        this.height = height;
        wrapped.setBounds(0, 0, width, height);
    }

    @Override public int getIntrinsicWidth() { return width; }
    @Override public int getIntrinsicHeight() { return height; }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.save();
        canvas.translate(b.left, b.top);
        if (width > 0 && height > 0 && !b.isEmpty()) canvas.scale(b.width() / (float) width, b.height() / (float) height);
        wrapped.draw(canvas);
        canvas.restore();
    }

    @Override public void setAlpha(int alpha) { wrapped.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter filter) { wrapped.setColorFilter(filter); }
    @Override public int getOpacity() { return wrapped.getOpacity(); }
}
