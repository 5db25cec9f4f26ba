/*
 * Declares the callbacks KeyboardRootController receives across the input method's lifecycle: view
 * creation, window show and hide, configuration change, input start and finish, selection updates,
 * pause, resume and destroy. updateStickerBadge and onUnbindInput have empty defaults.
 */
package app.input3;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;

public interface LifecycleListener {
    void onCreate();

    void createViews(Context context);

    default void updateStickerBadge() {
    }

    void onWindowShown();

    void onWindowHidden();

    void onConfigurationChanged(Configuration config);

    void onStartInput(EditorInfo editorInfo);

    void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd);

    void onStartInputView(EditorInfo editorInfo, boolean restarting);

    void onFinishInputView();

    void onFinishInput();

    void onResume();

    void onPause();

    void onDestroy();

    default void onUnbindInput() {
    }
}
