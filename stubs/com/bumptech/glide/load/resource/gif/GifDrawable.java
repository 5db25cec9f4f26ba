// Stand-in for Glide (com.github.bumptech.glide): a GIF shown by its first frame; keeps its running state.
package com.bumptech.glide.load.resource.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;
    private int loopCount = -1;

    public GifDrawable(Resources res, Bitmap firstFrame) {
        super(res, firstFrame);
    }

    public Bitmap getFirstFrame() { return getBitmap(); }
    public void setLoopCount(int loopCount) { this.loopCount = loopCount; }
    public int getLoopCount() { return loopCount; }
    @Override public void start() { running = true; }
    @Override public void stop() { running = false; }
    @Override public boolean isRunning() { return running; }
}
