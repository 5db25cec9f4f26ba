// Stand-in for AndroidX Core (androidx.core:core): InputConnectionCompat.commitContent on Android's InputConnection.
package androidx.core.view.inputmethod;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

public final class InputConnectionCompat {
    public static final int INPUT_CONTENT_GRANT_READ_URI_PERMISSION = 1;

    private InputConnectionCompat() {
    }

    public static boolean commitContent(InputConnection connection, EditorInfo editorInfo,
            InputContentInfoCompat content, int flags, Bundle opts) {
        return connection.commitContent((InputContentInfo) content.unwrap(), flags, opts);
    }
}
