/*
 * Groups unrelated static helpers with a singleton that is also a no-op EventSink. Codec helpers
 * build AVC and HEVC codec strings and check for a four-byte start code. Input-method helpers
 * check whether this keyboard still needs enabling or selecting, and open the system settings
 * screen. Preference helpers cache the last resource index and store the last-used time. The
 * EventSink methods create only NoopTrack instances and otherwise do nothing.
 */
package app.misc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import at.Sentinel;

import common.Formats;

import app.text.InputMethodUtils;

import util.Logger;
import util.PrefUtils;

import media.Event;
import media.EventSink;
import media.EventTrack;
import media.NoopTrack;

public final class CodecHelper implements EventSink {
    private static final String SP_LAST_RES_INDEX = "sp_last_res_index";
    private static final String APP_LAST_USED_TIME = "app_last_used_time";
    public static int defaultResIndex = 2;
    /**
     * -1 means the preference has not been read yet; getLastResIndex fills it on first call.
     */
    public static int cachedResIndex = -1;
    public static CodecHelper instance;
    /**
     * Lowercase hex digits indexed by a nibble value from 0 to 15.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final byte[] AVC_START_CODE = {0, 0, 0, 1};
    public static final String[] HEVC_PROFILE_SPACES = {"", "A", "B", "C"};
    public static final Sentinel REMOVED_TASK = new Sentinel("REMOVED_TASK");
    public static final Sentinel CLOSED_EMPTY = new Sentinel("CLOSED_EMPTY");
    public static final Sentinel EMPTY = new Sentinel("EMPTY");
    public static final Sentinel OFFER_SUCCESS = new Sentinel("OFFER_SUCCESS");
    public static final Sentinel OFFER_FAILED = new Sentinel("OFFER_FAILED");
    public static final Sentinel POLL_FAILED = new Sentinel("POLL_FAILED");
    public static final Sentinel ENQUEUE_FAILED = new Sentinel("ENQUEUE_FAILED");
    public static final Sentinel ON_CLOSE_HANDLER_INVOKED = new Sentinel("ON_CLOSE_HANDLER_INVOKED");

    public CodecHelper() {
    }

    /**
     * Each value is printed as two uppercase hex digits. For example, profile 100, constraints 0
     * and level 40 give "avc1.640028".
     */
    public static String buildAvcCodecString(int profile, int constraints, int level) {
        return String.format("avc1.%02X%02X%02X", Integer.valueOf(profile), Integer.valueOf(constraints),
                Integer.valueOf(level));
    }

    public static String buildHevcCodecString(int profileSpace, boolean highTier, int profile,
            int compatibilityFlags, int[] constraintBytes, int level) {
        // profileSpace indexes a four-entry table, so it must be 0 to 3. For example, space 0,
        // profile 1, flags 6, low tier, level 93 and constraint bytes {0x90,0,0,0,0,0} give
        // "hvc1.1.6.L93.90".
        StringBuilder builder = new StringBuilder(Formats.format("hvc1.%s%d.%X.%c%d",
                HEVC_PROFILE_SPACES[profileSpace], Integer.valueOf(profile), Integer.valueOf(compatibilityFlags),
                Character.valueOf(highTier ? 'H' : 'L'), Integer.valueOf(level)));
        // Trailing zero constraint bytes are omitted
        int length;
        // Scans back past trailing zero bytes. If every byte is zero, length ends at 0 and no
        // constraint suffix is added.
        for (length = constraintBytes.length; length > 0 && constraintBytes[length - 1] == 0; length--) {}
        for (int index = 0; index < length; index++) {
            builder.append(String.format(".%02X", Integer.valueOf(constraintBytes[index])));
        }
        return builder.toString();
    }

    /**
     * Double-checked locking around the lazy instance. The field is not volatile.
     */
    public static CodecHelper getInstance() {
        if (instance == null) {
            synchronized (CodecHelper.class) {
                if (instance == null) {
                    instance = new CodecHelper();
                }
            }
        }
        return instance;
    }

    public static boolean needsInputMethodSetup(Context context) {
        if (context == null) {
            return false;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        try {
            // Setup is needed when the keyboard is either not enabled or not the current default.
            // Any exception from the checks is printed and treated as not needed.
            return !InputMethodUtils.isInputMethodEnabled(context, manager)
                    || !InputMethodUtils.isDefaultInputMethod(context, manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getLastResIndex() {
        if (cachedResIndex == -1) {
            // Reads the preference once, defaulting to 0, and later calls return the cached value
            // even if the preference changes.
            cachedResIndex = PrefUtils.getInt(SP_LAST_RES_INDEX, 0);
        }
        return cachedResIndex;
    }

    /**
     * Opens the system input method settings screen.
     */
    public static void openInputMethodSettings(Activity activity) {
        try {
            Intent setNewInputMethod = new Intent();
            setNewInputMethod.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
            setNewInputMethod.addCategory(Intent.CATEGORY_DEFAULT);
            // Request code 1001 is what the activity's result handler receives when the user
            // returns from settings.
            activity.startActivityForResult(setNewInputMethod, 1001);
        } catch (ActivityNotFoundException exception) {
            Logger.reportException(exception, 10);
        }
    }

    public static void recordLastUsedTime() {
        // Stores wall-clock milliseconds, not elapsed realtime, so the value shifts if the device
        // clock is changed.
        PrefUtils.putLong(APP_LAST_USED_TIME,
                System.currentTimeMillis());
    }

    public static boolean hasStartCode(byte[] array, int startIndex) {
        // Requires more than four bytes from startIndex on, so a start code in exactly the last
        // four bytes returns false. For example, length 8 with startIndex 4 gives false.
        return array.length - startIndex > 4 && array[startIndex] == AVC_START_CODE[0]
                && array[startIndex + 1] == AVC_START_CODE[1] && array[startIndex + 2] == AVC_START_CODE[2]
                && array[startIndex + 3] == AVC_START_CODE[3];
    }

    @Override
    public EventTrack track(int i, int i2) {
        // Each call returns a fresh NoopTrack, whatever id and type are passed.
        return new NoopTrack();
    }

    @Override
    public void endTracks() {

    }

    @Override
    public void onEvent(Event event) {

    }
}
