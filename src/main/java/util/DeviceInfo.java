package util;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Locale;

/** Device identifiers once known: the statistics id and the advertising id (guarded by this class). */
public final class DeviceInfo {

    public static String id;
    public static String gaId;

    /** The device model. */
    public static String name = android.os.Build.MODEL;

    /** A paint that tells whether the system font has a glyph for a text. */
    public static final android.graphics.Paint paint = new android.graphics.Paint();

    /** The country the device is in, lower case ("id", "in"...): the SIM or network country, else the locale's. */
    public static String getNation() {
        android.content.Context context = app.startup2.AppContextHolder.getInstance().getContext();
        android.telephony.TelephonyManager tm = context == null ? null : (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = tm == null ? null : tm.getNetworkCountryIso();
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toLowerCase(Locale.US);
    }

    /** Whether the system draws Emoji 8 (Unicode 8, Android 7.0 and later). */
    public static boolean isEmojiEightSupported() {
        return android.os.Build.VERSION.SDK_INT >= 24;
    }

    /** Whether the system font draws the text (a styled letter of a cool font). */
    public static boolean isSupported(String text) {
        return new android.graphics.Paint().hasGlyph(text);
    }

    /** The country the device is set to. */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** The statistics id of the device (made and kept on first use). */
    public static String getDuid(Context context) {
        if (id == null) {
            app.agent.AgentCore.init(context.getApplicationContext());
            id = app.agent.AgentCore.getDeviceId();
        }
        return id;
    }

    /** Whether the device is set to a country where Google Play is served. */
    public static boolean isEligible(Context context) {
        return !"CN".equalsIgnoreCase(getCountryCode());
    }

    public static int getScreenWidth(Context context) {
        return screenWidth(context);
    }

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen width in pixels. */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Width of the app's centred dialogs: 85% of the screen width. */
    public static int getDialogWidth(Context context) {
        return (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    /** Height of the app's centred dialogs: as tall as their content. */
    public static int getDialogHeight(Context context) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Whether the device has a network that reaches the internet. */
    public static boolean isNetworkAvailable(Context context) {
        return context != null && app.splash2.NetworkUtils.isNetworkAvailable(context);
    }
}
