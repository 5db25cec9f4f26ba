/*
 * Contract for keyboard popups: lifecycle callbacks, showing into a container with GlBufferHolder
 * data, dismissal, state queries, binding and release.
 */
package popup;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import gl.GlBufferHolder;

public interface Popup {

    void onCreate();

    void onStart();

    boolean isCancelable();

    void onStop();

    void dismiss();

    void show(ViewGroup container, GlBufferHolder data);

    void onDestroy();

    boolean isShowing();

    void bindData(@Nullable GlBufferHolder data);

    void onRelease();
}
