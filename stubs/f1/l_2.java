// Stand-in for Glide (com.github.bumptech.glide): the DiskCacheStrategy constants under their short names (ALL, NONE, DATA).
package f1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class l_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;
    public static final DiskCacheStrategy c_3 = DiskCacheStrategy.DATA;

    private l_2() {
    }
}
