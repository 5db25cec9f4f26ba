package app.inputstate;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.EditorInfo;

import app.input2.InputManager;
import app.input2.TextInputSession;

/**
 * Mutable session state for the current input view.
 * Tracks restart behavior, editor info, and service binding.
 */
public final class InputSession {

    public static volatile InputSession instance = new InputSession();

    /**
     * Cached EditorInfo for the current session. Cleared to force recreation.
     */
    public EditorInfo editorInfo;
    // InputMethodService reference
    public InputMethodService inputService;
    public boolean pendingRestart = false;

    /**
     * Forces {@code InputMethodService.onStartInputView(editorInfo, restarting=false)}
     * by clearing cached EditorInfo and re-calling the lifecycle method ourselves.
     */
    public void restartInputView() {
        if (editorInfo == null) return;
        editorInfo = null;
        TextInputSession conn = InputManager.instance.connectionState;
        if (conn != null) {
            conn.setConnectionOverride(null);
        }
        inputService.onStartInputView(inputService.getCurrentInputEditorInfo(), false);
        pendingRestart = true;
    }

    /**
     * Returns the cached EditorInfo if available, otherwise queries the current one.
     */
    public EditorInfo getEditorInfo() {
        EditorInfo editorInfo = this.editorInfo;
        if (editorInfo != null) return editorInfo;
        return inputService.getCurrentInputEditorInfo();
    }

    /**
     * Returns the package name of the target editor app, or an empty string without an editor.
     */
    public String getPackageName() {
        EditorInfo editorInfo = getEditorInfo();
        if (editorInfo != null) return editorInfo.packageName;
        return "";
    }

}
