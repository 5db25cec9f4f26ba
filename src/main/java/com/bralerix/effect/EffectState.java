package com.bralerix.effect;

/**
 * The drawing state of one key-press effect frame: the effect animations
 * (app.effect.animation) write its alpha (0..255) and scale; baseScale is
 * the scale the effect was created with.
 */
public final class EffectState {
    public int alpha = 255;
    public float scale = 1.0f;
    public float baseScale = 1.0f;
}
