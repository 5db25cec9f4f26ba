package display;

import android.view.WindowManager;

/** The window manager and screen density taken at start-up. */
public final class WindowState {

    public static WindowManager windowManager;
    public static float density;
}
