/*
 * Moves a view once around a circle of radius 45 about its laid-out centre, starting 90 degrees
 * round. initialize must run first to record the centre. Each frame then computes a new point and
 * sets the matrix to the step from the previous point, which is kept in currentX and currentY.
 */
package app.anim.circular;

import android.support.v4.media.f_2;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view along a circle around its own centre.
 */
public final class CircularMotionAnimation extends Animation {
    /**
     * Holds the last step applied; a frame at time zero reuses it unchanged.
     */
    public float deltaX;
    public float deltaY;
    public View view;
    public float radius;
    public float currentX;
    public float currentY;
    public float centerX;
    public float centerY;

    public CircularMotionAnimation(View view) {
        this.view = view;
        radius = 45;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        int viewOwnCenterX = width / 2;
        int viewOwnCenterY = height / 2;
        int viewLocationCenterX = view.getLeft() + viewOwnCenterX;
        int viewLocationCenterY = view.getTop() + viewOwnCenterY;

        centerX = viewLocationCenterX;
        centerY = viewLocationCenterY;
        currentX = centerX;
        currentY = centerY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // A frame at time zero repeats the last step and does not advance the position.
        if (interpolatedTime == 0) {
            t.getMatrix().setTranslate(deltaX, deltaY);
            return;
        }
        // For example, time 0.25 gives (90 + 90) % 360 = 180 degrees, and time 1 wraps 450 to 90,
        // which is the start point.
        final float angle = (float) Math.toRadians((90 + 360 * interpolatedTime) % 360);
        final float newX = (float) (centerX + (radius * Math.cos(angle)));
        final float newY = (float) f_2.d(angle, radius, centerY);

        deltaX = currentX - newX;
        deltaY = currentY - newY;

        currentX = newX;
        currentY = newY;

        // setTranslate replaces the whole matrix, so each frame shows only its own step and not a
        // running sum.
        t.getMatrix().setTranslate(deltaX, deltaY);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
