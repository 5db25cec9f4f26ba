package androidx.camera.core.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View and string helpers of the app (R8-merged into this package; not CameraX code).
 */
public final class o_2 {

    private o_2() {
    }

    /** Inflates a list item layout with the context of its parent. */
    public static View c(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Appends a value, a closing character and the next label. */
    public static void g(StringBuilder builder, String value, char close, String next) {
        builder.append(value).append(close).append(next);
    }
}
