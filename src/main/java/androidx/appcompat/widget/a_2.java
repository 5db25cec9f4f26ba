package androidx.appcompat.widget;

import android.util.Log;

/** Debug log helper of the input engine (R8-merged into this package; not AppCompat code). */
public final class a_2 {

    private a_2() {
    }

    /** Logs the text followed by the count. */
    public static void g(StringBuilder builder, int count) {
        builder.append(count);
        Log.d("InputStats", builder.toString());
    }
}
