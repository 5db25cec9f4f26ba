// Stand-in for Glide (com.github.bumptech.glide): the appearance animation handed to a target (always none here).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
