/*
 * Sorts objects in one of two ways, picked by kind. Kind 0 passes the stored source and two
 * DeferrableSurface values to SurfaceSorter.a. Any other kind treats source as a score provider
 * and compares the two objects by score.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.Comparator;
import java.util.regex.Pattern;

import codec.CodecUtil;

public final class SurfaceComparator implements Comparator {
    /**
     * Fixed at construction. The source must be of the type the matching branch casts it to, or
     * compare throws ClassCastException.
     */
    public final int kind;
    public final Object source;

    public SurfaceComparator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return SurfaceSorter.a((SurfaceSorter) this.source, (DeferrableSurface) first, (DeferrableSurface) second);
            default:
                {
                    // Higher scores sort first.
                    CodecUtil.ScoreProvider screenUtils = (CodecUtil.ScoreProvider) this.source;
                    Pattern pattern = CodecUtil.a;
                    return screenUtils.getScore(second) - screenUtils.getScore(first);
                }
        }
    }
}
