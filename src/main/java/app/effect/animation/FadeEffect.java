/*
 * Fades an EffectState's alpha from 255 down to 0 across a time window. The interpolator turns
 * elapsed time into progress, and apply clamps any frame outside the window to an end value.
 */
package app.effect.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.bralerix.effect.EffectState;

public final class FadeEffect implements EffectAnimation {
    public float alphaDelta;
    public float duration;
    public long endTime;
    public Interpolator interpolator;
    public long startTime;

    public FadeEffect(long startTime, long endTime) {
        this(startTime, endTime, new LinearInterpolator());
    }

    public FadeEffect(long startTime, long endTime, Interpolator interpolator) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = this.endTime - this.startTime;
        // Fixed at -255, so progress 1 lands exactly on alpha 0.
        this.alphaDelta = -255;
        this.interpolator = interpolator;
    }

    @Override
    public final void apply(EffectState state, long frameTime) {
        // Frames before the window stay fully opaque, and frames after it are fully transparent.
        if (frameTime < this.startTime) {
            state.alpha = 255;
        } else if (frameTime > this.endTime) {
            state.alpha = 0;
        } else {
            // Elapsed time divided by duration gives a fraction from 0 to 1, since both bounds are
            // handled above.
            float input = (float) ((frameTime - this.startTime) * 1.0f);
            float f = this.duration;
            float itp = this.interpolator.getInterpolation(input / f);
            // For example, an interpolation of 0.5 gives -127.5 + 255 = 127.5, and the int cast
            // truncates that to 127.
            state.alpha = (int) (alphaDelta * itp + 255);

        }
    }
}
