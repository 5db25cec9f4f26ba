// Stand-in for AndroidX Core (androidx.core:core): InputContentInfoCompat over Android's InputContentInfo.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    private final InputContentInfo info;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }

    public Object unwrap() {
        return info;
    }
}
