package imaging;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The disk caching used for the app's remote images: the downloaded data is kept. */
public final class ImageOptions {

    public static final DiskCacheStrategy defaultOptions = DiskCacheStrategy.DATA;

    private ImageOptions() {
    }
}
