package com.bralerix.floatingkbd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The floating keyboard's hold progress: a line under the drag handle that grows out from its
 * middle to both ends while the handle is held ({@link #progress} 0..1, width set through
 * {@link #progressParams}); stopped, it is reset to nothing and hidden.
 */
public class BothLineProgress extends View {

    /** Told how the hold goes. */
    public interface OnProgressListener {
    }

    public final AtomicBoolean running = new AtomicBoolean(false);
    // the timer stepping the progress while it runs
    public Disposable disposable;
    public float progress;
    public ViewGroup.LayoutParams progressParams;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BothLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() * progress / 2f;
        float middle = getWidth() / 2f;
        paint.setStrokeWidth(getHeight());
        canvas.drawLine(middle - half, getHeight() / 2f, middle + half, getHeight() / 2f, paint);
    }
}
