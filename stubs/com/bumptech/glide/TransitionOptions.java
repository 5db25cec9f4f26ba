// Stand-in for Glide (com.github.bumptech.glide): how a loaded resource appears (kept, not animated).
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
    protected boolean crossFade;
}
