// Stand-in for Glide (com.github.bumptech.glide): a target that is also a Future of the resource.
package com.bumptech.glide.request;

import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Future;

public interface FutureTarget<R> extends Future<R>, Target<R> {
}
