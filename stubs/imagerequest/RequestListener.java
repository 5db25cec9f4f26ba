// Stand-in for Glide (com.github.bumptech.glide): RequestListener under the short form the app's image cells implement (the loaded resource, or the failure).
package imagerequest;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> extends com.bumptech.glide.request.RequestListener<R> {
    boolean onResourceReady(Object resource);

    void onLoadFailed(GlideException exception);

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady(resource);
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed(e);
        return false;
    }
}
