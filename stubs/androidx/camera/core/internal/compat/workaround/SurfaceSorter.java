// Stand-in for AndroidX CameraX (androidx.camera:camera-core): orders a session's surfaces so the preview
// surface comes first and a video encoder's surface last. The app's comparator
// (SurfaceComparator, first commit) calls its shrunk step a(sorter, first, second).
package androidx.camera.core.internal.compat.workaround;

import android.media.MediaCodec;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceSorter {
    private static int priority(DeferrableSurface surface) {
        Class<?> container = surface.getContainerClass();
        if (container == Preview.class) {
            return 0;
        }
        return container == MediaCodec.class ? 2 : 1;
    }

    public static int a(SurfaceSorter sorter, DeferrableSurface first, DeferrableSurface second) {
        return priority(first) - priority(second);
    }
}
