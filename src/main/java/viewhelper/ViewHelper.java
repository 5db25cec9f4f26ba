package viewhelper;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHelper {
    /** Empties a container before its layout is inflated into it again. */
    public static void prepareContainer(View container) {
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).removeAllViews();
        }
    }
}
