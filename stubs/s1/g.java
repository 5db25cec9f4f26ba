// Stand-in for Glide (com.github.bumptech.glide): RequestListener under the short name the app's code calls it by (a: resource ready, b: load failed).
package s1;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public interface g<R> extends RequestListener<R> {
    boolean a(Object resource);

    void b(GlideException exception);

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return a(resource);
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        b(e);
        return false;
    }
}
