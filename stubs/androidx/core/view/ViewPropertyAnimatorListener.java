// Stand-in for AndroidX Core (androidx.core:core): ViewPropertyAnimatorListener.
package androidx.core.view;

import android.view.View;

public interface ViewPropertyAnimatorListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
