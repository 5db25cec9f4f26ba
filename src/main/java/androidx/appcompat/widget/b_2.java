package androidx.appcompat.widget;

import android.os.Bundle;

/** Analytics event helper (R8-merged into this package; not AppCompat code). */
public final class b_2 {

    private b_2() {
    }

    /** A bundle holding the two key/value pairs. */
    public static Bundle b(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
