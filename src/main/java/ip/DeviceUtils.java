package ip;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.text.InputMethodUtils;

public final class DeviceUtils {

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether this app's keyboard is the selected one; if so [view] gets the focus to type with it. */
    public static boolean isImeSelected(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null || !InputMethodUtils.isDefaultInputMethod(context, manager)) {
            return false;
        }
        view.requestFocus();
        return true;
    }
}
