// Stand-in for AndroidX Core (androidx.core:core): ContextCompat, resolved on Android's own Context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import java.io.File;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static File[] getExternalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
