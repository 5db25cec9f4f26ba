/*
 * Answers whether this app's own input method is installed, enabled and the default by finding the
 * entry whose package matches the app's and comparing it with system settings or the enabled list.
 * Both enabled checks write their result into the shared cachedEnabled and lastCheckMillis fields
 * and return it unchanged for calls within the next second, so a value computed by one of them can
 * be returned by the other. Null arguments give false or null.
 */
package app.text;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.Objects;

import util.Logger;

//: Utilities related to input method services (IME's).
public final class InputMethodUtils {
    // Result and time of the last enabled check, reused for up to a second.
    public static boolean cachedEnabled;
    /**
     * Starts at 0, so the first call computes a fresh answer.
     */
    public static long lastCheckMillis;
    public static InputMethodInfo findOwnInputMethod(Context c) {
        final InputMethodManager inputManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        final String ownPackageName = c.getPackageName();
        if (ownPackageName != null && inputManager != null) {
            List<InputMethodInfo> inputMethods = null;
            // Exceptions from the system service are logged and treated like an empty list, giving
            // a null result.
            try { inputMethods = inputManager.getInputMethodList();
            } catch (Exception e) { Logger.logException(e); }
            if (inputMethods != null) {
                for (InputMethodInfo imi : inputMethods) {
                    if (imi == null) continue;
                    // The first entry from this app's package wins, even if the package declares
                    // more than one.
                    if (ownPackageName.equals(imi.getPackageName())) return imi;
                }
            }
        }
        return null;
    }

    //: Finds out whether this IME is the default.
    public static boolean isDefaultInputMethod(final Context context, final InputMethodManager inputManager) {
        if (context == null ||
                inputManager == null) {
            return false;
        }

        InputMethodInfo ownInputMethodInfo = findOwnInputMethod(context);
        String storedInputMethodId = getDefaultInputMethodId(context, inputManager);

        // A missing setting yields null, which never equals a real id, so the answer is false.
        return (ownInputMethodInfo != null) && (ownInputMethodInfo.getId().equals(storedInputMethodId));
    }

    public static String getDefaultInputMethodId(Context context, InputMethodManager inputManager) {
        return (context == null || inputManager == null) ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    //: Determines whether this IME is enabled in the settings.
    public static boolean isInputMethodEnabled(final Context context, final InputMethodManager inputManager) {
        // Reuses the cached value when the last check is under a second old; the second test
        // rejects a timestamp in the future, e.g. last check at 5000 and clock now 4000 gives a
        // difference of -1000, which passes the first test but forces a recompute.
        if (System.currentTimeMillis() - lastCheckMillis < 1000) {
            if (System.currentTimeMillis() >= lastCheckMillis) {
                return cachedEnabled;
            }
        }

        if (context == null || inputManager == null) {
            return false;
        }

        InputMethodInfo inputMethodInfo = findOwnInputMethod(context);
        if (inputMethodInfo == null) {
            return false;
        }

        boolean enabled = false;
        if (Build.VERSION.SDK_INT > 33) {
            for (InputMethodInfo imi : inputManager.getEnabledInputMethodList()) {
                if (Objects.equals(imi.getId(), inputMethodInfo.getId())) {
                    enabled = true;
                    break;
                }
            }
        } else {
            // Older releases read the colon-separated setting directly; a prefix match lets an
            // entry with text after the id still count.
            for (String id : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS)
                    .split(":")) {
                if (id.startsWith(inputMethodInfo.getId())) {
                    enabled = true;
                    break;
                }
            }
        }
        cachedEnabled = enabled;
        lastCheckMillis = System.currentTimeMillis();
        return enabled;
    }

    //: Checks if an enabled IME belongs to this package.
    public static boolean isInputMethodEnabledInPackage(final Context context, final InputMethodManager inputManager) {
        if (System.currentTimeMillis() - lastCheckMillis < 1000) {
            if (System.currentTimeMillis() >= lastCheckMillis) {
                return cachedEnabled;
            }
        }

        if (context == null || inputManager == null) {
            return false;
        }
        final String pkgName = context.getPackageName();
        if (pkgName == null) {
            return false;
        }
        boolean enabled = false;
        // Unlike isInputMethodEnabled, any enabled input method from this package counts, not only
        // the one found by findOwnInputMethod.
        for (InputMethodInfo imi : inputManager.getEnabledInputMethodList()) {
            if (imi == null) {
                continue;
            }
            if (pkgName.equals(imi.getPackageName())) {
                enabled = true;
                break;
            }
        }
        cachedEnabled = enabled;
        lastCheckMillis = System.currentTimeMillis();
        return enabled;
    }
}
