/*
 * Declares a final Glide request listener type for GIF drawable loads, with no members of its own.
 */
package app.keyboard;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.RequestListener;

public final class GifDrawableEncoder implements RequestListener<GifDrawable> {
}
