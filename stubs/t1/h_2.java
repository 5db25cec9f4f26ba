// Stand-in for Glide (com.github.bumptech.glide): CustomTarget under the short name the app's code uses.
package t1;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class h_2<T> extends CustomTarget<T> {
    public abstract void onResourceReady(T resource, u1.d_2<? super T> transition);

    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady(resource, (u1.d_2<? super T>) null);
    }
}
