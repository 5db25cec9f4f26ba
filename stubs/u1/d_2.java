// Stand-in for Glide (com.github.bumptech.glide): Transition under the short name the app's code uses.
package u1;

import com.bumptech.glide.request.transition.Transition;

public interface d_2<R> extends Transition<R> {
}
