// Stand-in for Glide (com.github.bumptech.glide): the future target a submitted request returns, under the short
// name the app's code casts it to.
package s1;

import com.bumptech.glide.request.FutureTarget;

public interface GlideFutureTarget<R> extends FutureTarget<R> {
}
