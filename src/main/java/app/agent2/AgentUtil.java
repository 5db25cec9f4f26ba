package app.agent2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import app.misc.CodecHelper;
import app.network.RsaEncryptor;

import com.android.billingclient.api.KeyCipher;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.KeyGenerator;

public final class AgentUtil {
    public static KeyCipher cipher;
    public static byte[] encryptedKey;

    public static boolean checkSelfPermission(Context context, String permission) {
        try {
            return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static String getDeviceIdHash(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        if (androidId == null) return null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(androidId.getBytes());
            byte[] binaryData = md.digest();
            int z = binaryData.length;
            StringBuilder sb = new StringBuilder(z * 2);
            for (int i = 0; i < z; i++) {
                sb.append(CodecHelper.HEX_DIGITS[(binaryData[i] >> 4) & 15]);
                sb.append(CodecHelper.HEX_DIGITS[binaryData[i] & 15]);
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean getSavedBoolean(Context context, boolean defValue, String name) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", 0);
        boolean value = defValue;
        try {
            value = prefs.getBoolean(name, value);
        } catch (Exception ignored) {
        }
        return value;
    }

    public static String[] getFirstInstallInfo(Context context, String rawVersion) {
        SharedPreferences preferences = context.getSharedPreferences("META_INFO", 0);
        String firstVersion = preferences.getString("first_install_appversion", null);
        String firstInstallTs = preferences.getString("first_install_ts", null);
        if (firstVersion == null || firstInstallTs == null) {
            if (getSavedAppVersion(context).equals("")) {
                firstInstallTs = String.valueOf(System.currentTimeMillis());
                if (rawVersion != null) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("META_INFO", 0).edit();
                    editor.putString("first_install_appversion", rawVersion);
                    editor.putString("first_install_ts", firstInstallTs);
                    editor.apply();
                }
                if (isDebug()) {
                    logInfo("FirstInstall New User", new StringBuilder("First Version:").append(rawVersion).append(",Install ts:").append(firstInstallTs).append(",LasAppVersion:").append(getSavedAppVersion(context)).toString());
                }
                return new String[]{rawVersion, firstInstallTs};
            }
        }
        if (isDebug()) {
            logInfo("FirstInstall Old User", new StringBuilder("First Version:").append(firstVersion).append(",Install ts:").append(firstInstallTs).append(",LasAppVersion:").append(getSavedAppVersion(context)).toString());
        }
        return new String[]{firstVersion, firstInstallTs};
    }

    public static int getSavedInt(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("META_INFO", 0);
        int value = 0;
        try {
            value = prefs.getInt(name, 0);
        } catch (Exception exception) {
        }
        return value;
    }

    public static String getSavedAppVersion(Context context) {
        return context.getSharedPreferences("META_INFO", 0).getString("KK_APP_VERSION", "");
    }

    public static long getPostTime(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("post_info", 0);
        String key = "";
        switch (name) {
            case "app":
                key = "post_meta_time_app";
                break;
            case "meta":
                key = "post_meta_time";
                break;
            case "operate":
                key = "post_operate_time";
                break;
            case "coredata":
                key = "post_core_data_time";
                break;
            case "ad":
                key = "post_ad_time";
                break;
            case "word":
                key = "post_word_time";
                break;
            case "keyboard":
                key = "post_meta_time_keyboard";
                break;
            case "last_failed_filed":
                key = "post_last_failed_file";
                break;
        }
        long value = 0;
        try {
            value = prefs.getLong(key, 0);
        } catch (Exception exception) {
        }
        return value;
    }

    public static String getSimCountry(Context context) {
        Object obj = null;
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager.getSimCountryIso() == null) {
                    obj = "";
                } else {
                    obj = telephonyManager.getSimCountryIso().toLowerCase();
                }
                return (String) obj;
            } catch (Exception e) {
            }
        }
        return Locale.getDefault().getCountry();
    }

    public static int getNetworkType(Context context) {
        int i = 0;
        try {
            if (checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                NetworkInfo activeNetwork = ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetwork != null) {
                    if (activeNetwork.isConnected()) {
                        i = activeNetwork.getType();
                        return i;
                    }
                }
                i = Integer.MIN_VALUE;
                return i;
            } else if (isDebug()) {
                logError("lost permission", "lost--->android.permission.ACCESS_WIFI_STATE");
                return -2147483648;
            } else {
                return -2147483648;
            }
        } catch (Exception e) {
            if (isDebug()) {
                logError("getNetworkType", e.getMessage());
            }
            return Integer.MIN_VALUE;
        }
    }

    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            return new StringBuilder().append(metrics.widthPixels).append("x").append(metrics.heightPixels).toString();
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public static String[] getAppVersionInfo(Context context) {
        String[] result = new String[]{"", ""};
        if (context == null) {
            return result;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            result[0] = packageInfo.versionName != null ? packageInfo.versionName : "";
            result[1] = String.valueOf(packageInfo.versionCode);
        } catch (Exception e) {
            if (isDebug()) {
                logError("Agent", new StringBuilder("Exception").append(e.getMessage()).toString());
            }
        }
        return result;
    }

    public static void initKeys() {
        try {
            cipher = new KeyCipher(2);
            if (ReportRequests.debugMode) {
            }
            cipher.keySize = 128;
            KeyCipher keyHolder = cipher;
            try {
                KeyGenerator generator = KeyGenerator.getInstance("Blowfish");
                generator.init(keyHolder.keySize, new SecureRandom());
                keyHolder.key = generator.generateKey();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            ((Key) cipher.key).getEncoded();
            byte[] source = ((Key) cipher.key).getEncoded();
            byte[] wrapped;
            try {
                wrapped = RsaEncryptor.encryptRsa(source);
            } catch (Exception e) {
                e.printStackTrace();
                wrapped = null;
            }
            encryptedKey = wrapped;
        } catch (Throwable exception) {
            cipher = null;
            encryptedKey = null;
        }
    }

    public static void logError(String defaultTag, String message) {
        if (isDebug()) {
            log(new StringBuilder("=====kk-agent======>\t").append(defaultTag).append("\t").append(message).toString());
        }
    }

    public static void logInfo(String defaultTag, String message) {
        if (isDebug()) {
            log(new StringBuilder("=====kk-agent======>\t").append(defaultTag).append("\t").append(message).toString());
        }
    }

    public static byte[] encodePacket(String message, int encodeType) {
        try {
            byte[] dataConverted;
            byte[] newLineInBytes;
            if (encodeType == 2) {
                dataConverted = message.getBytes("UTF8");
                if (ReportRequests.debugMode) {
                }
                newLineInBytes = "\n".getBytes("UTF8");
                byte[] convertedArray = new byte[(dataConverted.length + newLineInBytes.length)];
                System.arraycopy(dataConverted, 0, convertedArray, 0, dataConverted.length);
                System.arraycopy(newLineInBytes, 0, convertedArray, dataConverted.length, newLineInBytes.length);
                // Every byte is XOR-ed with the packet length modulo 128.
                int c = convertedArray.length % 128;
                for (int i = 0; i < convertedArray.length; i++) {
                    convertedArray[i] = (byte) (convertedArray[i] ^ ((byte) c));
                }
                return convertedArray;
            } else if (encodeType != 1) {
                return (message + "\n").getBytes("UTF8");
            } else {
                if (cipher == null) {
                    return null;
                }
                if (ReportRequests.debugMode) {
                }
                newLineInBytes = encrypt((message + "\n").getBytes("UTF8"));
                short size = (short) newLineInBytes.length;
                if (size < (short) 0) {
                    return null;
                }

                // Length-prefixed encrypted payload.
                ByteBuffer buffer = ByteBuffer.wrap(new byte[(size + 2)]);
                buffer.putShort(size);
                buffer.put(newLineInBytes);
                return buffer.array();
            }
        } catch (UnsupportedEncodingException e) {
            if (isDebug()) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static byte[] encrypt(byte[] srt) {
        if (cipher == null) {
            return null;
        }
        return cipher.encrypt(srt);
    }

    public static void putSavedBoolean(Context context, boolean outValue, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("META_INFO", 0).edit();
        editor.putBoolean(name, outValue);
        editor.apply();
    }

    public static void putSavedInt(Context context, int outValue, String name) {
        SharedPreferences.Editor editor = context.getSharedPreferences("META_INFO", 0).edit();
        editor.putInt(name, outValue);
        editor.apply();
    }

    public static void putPostTime(Context context, String field, long time) {
        String key = "";
        SharedPreferences.Editor editor = context.getSharedPreferences("post_info", 0).edit();
        switch (field) {
            case "app":
                key = "post_meta_time_app";
                break;
            case "meta":
                key = "post_meta_time";
                break;
            case "operate":
                key = "post_operate_time";
                break;
            case "coredata":
                key = "post_core_data_time";
                break;
            case "ad":
                key = "post_ad_time";
                break;
            case "word":
                key = "post_word_time";
                break;
            case "keyboard":
                key = "post_meta_time_keyboard";
                break;
            case "last_failed_filed":
                key = "post_last_failed_file";
                break;
        }
        editor.putLong(key, time);
        editor.apply();
    }

    public static boolean anyNull(Object... val) {
        for (Object value : val) {
            if (value == null) {
                return true;
            }
        }
        return false;
    }

    public static String getLocaleName() {
        return new StringBuilder().append(Locale.getDefault().getLanguage()).append("_").append(Locale.getDefault().getCountry()).toString();
    }

    public static String currentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static void log(String msg) {
        Log.v("AgentService", msg);
    }
    public static boolean isDebug() {
        return Log.isLoggable("AgentService", 2);
    }
}
