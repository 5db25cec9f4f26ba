// Stand-in for AndroidX ViewBinding (androidx.viewbinding:viewbinding): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
