package keydraw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.keyhint.TrailTracker;

/** The trail of one finger's gesture: the points of its stroke as last added, drawn as a line. */
public final class GestureTrail {
    // the trail's points; the lock of who adds and draws them
    public final Path points = new Path();
    public long updateTime;

    public void addStroke(TrailTracker stroke, long time) {
        points.reset();
        for (int i = 0; i < stroke.samples.count; i++) {
            if (i == 0) {
                points.moveTo(stroke.xCurve.valueAt(i), stroke.yCurve.valueAt(i));
            } else {
                points.lineTo(stroke.xCurve.valueAt(i), stroke.yCurve.valueAt(i));
            }
        }
        updateTime = time;
    }

    void draw(Canvas canvas, Paint paint) {
        synchronized (points) {
            canvas.drawPath(points, paint);
        }
    }
}
