/*
 * Animates an EffectState's scale from startScale to endScale over a time window. Every value
 * written is multiplied by the state's baseScale, so the effect scales relative to it. Progress
 * comes from a linear interpolator, which is set by the constructor but held in a public field.
 */
package app.effect.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.bralerix.effect.EffectState;

public final class ScaleEffect implements EffectAnimation {
    public float scaleDelta;
    public float startScale;
    public float endScale;
    public long startTime;
    public long endTime;
    public long duration;
    public Interpolator interpolator;

    public ScaleEffect(float startScale, float endScale, long startTime, long endTime) {
        this.interpolator = new LinearInterpolator();
        this.startScale = startScale;
        this.endScale = endScale;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = this.endTime - this.startTime;
        // The change applied across the whole window, which is added to startScale in proportion
        // to the interpolated progress.
        this.scaleDelta = this.endScale - this.startScale;
    }

    @Override
    public final void apply(EffectState state, long frameTime) {
        // Outside the window the scale holds at the matching endpoint, times baseScale.
        if (frameTime < this.startTime) {
            state.scale = this.startScale * state.baseScale;
        } else if (frameTime > this.endTime) {
            state.scale = this.endScale * state.baseScale;
        } else {
            float input = (float) ((frameTime - this.startTime) * 1.0f);
            long j = this.duration;
            // Because input is a float, the long duration is divided in floating point.
            float itp = this.interpolator.getInterpolation(input / j);
            // For example, with startScale 1, endScale 2 and an interpolation of 0.25, this gives
            // 1.25 times baseScale.
            state.scale = (startScale + scaleDelta * itp) * state.baseScale;
        }
    }
}
