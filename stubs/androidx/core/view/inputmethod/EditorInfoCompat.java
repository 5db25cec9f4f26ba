// Stand-in for AndroidX Core (androidx.core:core): EditorInfoCompat on Android's EditorInfo.
package androidx.core.view.inputmethod;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompat {
    private static final String[] EMPTY = new String[0];

    private EditorInfoCompat() {
    }

    public static String[] getContentMimeTypes(EditorInfo editorInfo) {
        String[] types = editorInfo.contentMimeTypes;
        return types != null ? types : EMPTY;
    }
}
