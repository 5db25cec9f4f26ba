/*
 * Contract for effects that write one frame's values into an EffectState.
 */
package app.effect.animation;

import com.bralerix.effect.EffectState;

public interface EffectAnimation {
    void apply(EffectState state, long frameTime);
}
