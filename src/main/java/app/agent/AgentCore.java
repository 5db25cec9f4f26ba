/*
 * Keeps static analytics state keyed by the category strings "operate", "meta", "ad", "error",
 * "word" and "coredata": a record count and a batch id per category, cached app and device
 * identity, and the binary framing of upload packets. init stores the context and loads keys and
 * metadata once, and getAppName, getAppVersion, getDeviceId and getCountryCode then read through
 * appContext. saveRecord advances a category's count and replaces its batch id when a limit is
 * reached, while getIdForType hands out the current id. Upload bytes come from writeHeader,
 * writePreamble and encodeRecord, with getTypeCode linking each category to the code they write or
 * use. isNetworkUsable decides per category whether any network will do or Wi-Fi is required.
 */
package app.agent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import app.agent2.AgentUtil;
import app.agent2.UploadState;
import app.common.DeviceIdStore;
import app.common.PrefsStore;

import com.google.gson.internal.ObjectConstructor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AdConfig2;
import core.CoreConfig;
import app.config.ErrorConfig;
import app.config.EventConfig;
import app.config.MetaConfig;
import app.config.WordConfig;

public final class AgentCore implements ObjectConstructor {
    public static Context appContext;
    /**
     * Per-category record counts, advanced by saveRecord through setCount and set back to 0 when a
     * batch rolls over.
     */
    public static int operateCount;
    public static int adCount;
    public static int metaCount;
    public static int errorCount;
    public static int wordCount;
    public static int coreDataCount;
    /**
     * Per-category batch ids, created by getIdForType from AgentUtil.currentTimeString and
     * replaced by saveRecord on rollover; refreshIdIfExpired parses them with Long.parseLong.
     */
    public static String operateId;
    public static String adId;
    public static String metaId;
    public static String errorId;
    public static String wordId;
    public static String coreDataId;

    /**
     * Cache for getDeviceId; once non-empty it is returned without touching DeviceIdStore or
     * preferences.
     */
    public static String deviceId;
    /**
     * When true, buildErrorJson adds the device model; when false the "model" key is left out.
     */
    public static boolean hideModel;
    /** Verbose statistics logs (list pages log their loads when set). */
    public static boolean isDebugEnable;
    public static String advertisingId;
    public static boolean initialized;
    public static long lastSyncTime;

    public static String marketName = "GOOGLE_PLAY";

    public static String logTag = "AdPack";
    public static String packageName;
    public static String appName;
    public static String appVersion;
    public static String channel;
    public static boolean crashReportEnabled;
    public static boolean sendingEnabled;
    public static String countryCode;
    public static String regionCode;

    /**
     * Volatile so the flag is seen across threads; init reads and sets it while holding the class
     * lock, so its body runs once.
     */
    public static volatile boolean started;

    /**
     * Returns whether a category may send now: a "net" value of 0 in the category's config means
     * any available network will do, and any other value means an active Wi-Fi connection is
     * required. A missing permission or an exception in either check counts as unusable.
     */
    public static boolean isNetworkUsable(Context context, String category) {
        int wifiOnlyConfig = 0;
        boolean mobileUsable;
        try {
            if (AgentUtil.checkSelfPermission(context, "android.permission.INTERNET")) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                mobileUsable = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
            } else {
                if (Log.isLoggable("AgentService", Log.VERBOSE)) {
                    Log.e("AgentService", "The permission 'android.permission.INTERNET' is not granted");
                }
                mobileUsable = false;
            }
        } catch (Exception exception) {
            Log.e("AgentService", "Error occurred in isNetworkAvailable()!", exception);
            mobileUsable = false;
        }
        Context applicationContext = context.getApplicationContext();
        boolean wifiActive;
        try {
            if (AgentUtil.checkSelfPermission(applicationContext, "android.permission.ACCESS_WIFI_STATE")) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) applicationContext.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                // Wi-Fi counts only when the active network is connected and of TYPE_WIFI; unlike
                // the check above, being available is not enough.
                wifiActive = activeNetworkInfo != null && activeNetworkInfo.isConnected()
                        && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            } else {
                if (Log.isLoggable("AgentService", Log.VERBOSE)) {
                    Log.e("AgentService", "The permission `android.permission.ACCESS_WIFI_STATE` is not granted");
                }
                wifiActive = false;
            }
        } catch (Exception exception) {
            if (Log.isLoggable("AgentService", Log.VERBOSE)) {
                Log.e("AgentService", "Error occurred in isWiFiActive()", exception);
            }
            wifiActive = false;
        }
        // getInt throws JSONException when "net" is missing or not a number; for "ad", "error",
        // "meta" and "coredata" that leaves 0 (any network), while "operate" and "word" fall back
        // to 1 (Wi-Fi only). An unknown category also keeps 0.
        if (category.equals("ad")) {
            AdConfig2 adConfig = AdConfig2.instance;
            try {
                JSONObject config = adConfig.config;
                if (config != null) {
                    wifiOnlyConfig = config.getInt("net");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (category.equals("error")) {
            ErrorConfig errorConfig = ErrorConfig.instance;
            try {
                if (errorConfig.config != null) {
                    wifiOnlyConfig = ErrorConfig.instance.config.getInt("net");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (category.equals("meta")) {
            MetaConfig metaConfig = MetaConfig.instance;
            try {
                if (metaConfig.config != null) {
                    wifiOnlyConfig = MetaConfig.instance.config.getInt("net");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (category.equals("operate")) {
            EventConfig eventConfig = EventConfig.instance;
            try {
                if (eventConfig.config != null) {
                    wifiOnlyConfig = EventConfig.instance.config.getInt("net");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                wifiOnlyConfig = 1;
            }
        } else if (category.equals("word")) {
            WordConfig wordConfig = WordConfig.instance;
            try {
                if (wordConfig.config != null) {
                    wifiOnlyConfig = WordConfig.instance.config.getInt("net");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
                wifiOnlyConfig = 1;
            }
        } else if (category.equals("coredata")) {
            CoreConfig coreConfig = CoreConfig.instance;
            try {
                JSONObject config = coreConfig.config;
                if (config != null) {
                    wifiOnlyConfig = config.getInt("net");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        // Example: "ad" with config {"net":1} on mobile data gives mobileUsable true and
        // wifiActive false, so the result is false; with {"net":0} it is true.
        boolean networkUsable = wifiOnlyConfig == 0 ? mobileUsable : wifiActive;
        return networkUsable;
    }

    /**
     * Counts one more record and starts a new batch when the count passes the category limit
     * (WordConfig or EventConfig maxCount for "word" and "operate", 1000 otherwise) or when
     * dataSize exceeds 51200 bytes.
     */
    public static void saveRecord(String category, long dataSize) {
        String currentTime;
        int newCount;
        if (category.equals("operate")) {
            newCount = operateCount;
        } else if (category.equals("meta")) {
            newCount = metaCount;
        } else if (category.equals("ad")) {
            newCount = adCount;
        } else if (category.equals("error")) {
            newCount = errorCount;
        } else if (category.equals("word")) {
            newCount = wordCount;
        } else if (category.equals("coredata")) {
            newCount = coreDataCount;
        } else {
            // Unknown categories start at -1 so they land on 0; setCount then ignores them.
            newCount = -1;
        }
        newCount++;
        int maxCount;
        if (category.equals("word")) {
            maxCount = WordConfig.instance.maxCount;
        } else if (category.equals("operate")) {
            maxCount = EventConfig.instance.maxCount;
        } else {
            maxCount = 1000;
        }
        // Example: adCount 1000 becomes 1001, which is over 1000, so the count restarts at 0 and
        // adId becomes a fresh time string that getIdForType returns from then on. A 60000-byte
        // record forces the same rollover whatever the count.
        if (newCount > maxCount || dataSize > 1024 * 50) {
            newCount = 0;
            currentTime = AgentUtil.currentTimeString();
            if (category.equals("operate")) {
                operateId = currentTime;
            } else if (category.equals("meta")) {
                metaId = currentTime;
            } else if (category.equals("ad")) {
                adId = currentTime;
            } else if (category.equals("error")) {
                errorId = currentTime;
            } else if (category.equals("word")) {
                wordId = currentTime;
            } else if (category.equals("coredata")) {
                coreDataId = currentTime;
            }
        }
        setCount(category, newCount);
    }

    /**
     * Captures the whole printed stack trace, causes included, as one string.
     */
    public static String stackTraceToString(Throwable exception) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        exception.printStackTrace(pw);
        return writer.toString();
    }

    /**
     * Fills appName from element 0 of AgentUtil.getAppVersionInfo(appContext) while it is null or
     * empty, so it relies on init having set appContext.
     */
    public static String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            appName = AgentUtil.getAppVersionInfo(appContext)[0];
        }
        return appName;
    }

    /**
     * Same lazy lookup as getAppName, using element 1.
     */
    public static String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = AgentUtil.getAppVersionInfo(appContext)[1];
        }
        return appVersion;
    }

    // Ids older than two days are replaced by the current time
    public static String refreshIdIfExpired(String id) {
        // id must be a decimal long or Long.parseLong throws NumberFormatException; the comparison
        // is strict, so an id exactly 172800000 ms old is kept.
        boolean expired = System.currentTimeMillis() - Long.parseLong(id) > 172800000L;
        return expired ? System.currentTimeMillis() + "" : id;
    }

    /**
     * Returns a category's batch id, creating and storing one from the current time on first use;
     * an existing id goes through refreshIdIfExpired. Unknown categories get null, and a null
     * category throws NullPointerException at the switch.
     */
    public static String getIdForType(String category) {
        String newId;
        switch (category) {
            case "operate":
                if (operateId != null) {
                    newId = refreshIdIfExpired(operateId);
                } else {
                    newId = AgentUtil.currentTimeString();
                    operateId = newId;
                }
                break;
            case "meta":
                if (metaId != null) {
                    newId = refreshIdIfExpired(metaId);
                } else {
                    newId = AgentUtil.currentTimeString();
                    metaId = newId;
                }
                break;
            case "ad":
                if (adId != null) {
                    newId = refreshIdIfExpired(adId);
                } else {
                    newId = AgentUtil.currentTimeString();
                    adId = newId;
                }
                break;
            case "error":
                if (errorId != null) {
                    newId = refreshIdIfExpired(errorId);
                } else {
                    newId = AgentUtil.currentTimeString();
                    errorId = newId;
                }
                break;
            case "word":
                if (wordId != null) {
                    newId = refreshIdIfExpired(wordId);
                } else {
                    newId = AgentUtil.currentTimeString();
                    wordId = newId;
                }
                break;
            case "coredata":
                if (coreDataId != null) {
                    newId = refreshIdIfExpired(coreDataId);
                } else {
                    newId = AgentUtil.currentTimeString();
                    coreDataId = newId;
                }
                break;
            default:
                newId = null;
                break;
        }
        return newId;
    }

    /**
     * Lookup order: this class's cache, DeviceIdStore's shared copy, the "pref_device_id"
     * preference, and finally a random UUID with its dashes removed (32 hex characters), which is
     * saved so later launches reuse it.
     */
    public static String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            Context context = appContext;
            String id;
            // Locking DeviceIdStore.class makes concurrent first callers agree on one id instead
            // of each generating and saving its own.
            synchronized (DeviceIdStore.class) {
                if (TextUtils.isEmpty(DeviceIdStore.deviceId)) {
                    DeviceIdStore.deviceId = PrefsStore.getString(context, "pref_device_id", null);
                }
                if (TextUtils.isEmpty(DeviceIdStore.deviceId)) {
                    DeviceIdStore.deviceId = UUID.randomUUID().toString().replace("-", "");
                    PrefsStore.putString(context, "pref_device_id", DeviceIdStore.deviceId);
                }
                id = DeviceIdStore.deviceId;
            }
            deviceId = id;
        }
        return deviceId;
    }

    /**
     * Not cached: each call repeats getFirstInstallInfo and overwrites countryCode with element 0.
     */
    public static String getCountryCode() {
        String[] installInfo = AgentUtil.getFirstInstallInfo(appContext, getAppName());
        countryCode = installInfo[0];
        return countryCode;
    }

    /**
     * Element 1 of the same install info; nothing is stored.
     */
    public static String getLanguage(Context context) {
        return AgentUtil.getFirstInstallInfo(context, getAppName())[1];
    }

    /**
     * Only the first call does any work; later calls, even with another context, return at once.
     * appContext is kept only while still null, and keys are set up before metadata is loaded.
     * started is set last, so if either step throws it stays false and the next call tries again.
     */
    public static synchronized void init(Context context) {
        if (!started) {
            if (appContext == null) {
                appContext = context;
            }
            AgentUtil.initKeys();
            MetaDataStore.loadMetaData(context);
            started = true;
        }
    }

    /**
     * Writes a two-byte header: 1 or 0 for state.canUpload, then the low byte of state.typeCode as
     * set by encodeRecord. A write error returns false instead of throwing.
     */
    public static boolean writeHeader(ByteArrayOutputStream outputStream, UploadState state) {
        try {
            outputStream.write(new byte[]{(byte) (state.canUpload ? 1 : 0), (byte) state.typeCode});
            return true;
        } catch (Exception ex) {
            boolean isDebug = AgentUtil.isDebug();
            if (isDebug) {
                ex.printStackTrace();
                AgentUtil.logError("preSendWrap", "io error");
            }
            return false;
        }
    }

    public static boolean writePreamble(ByteArrayOutputStream outputStream, String category) {
        boolean result;
        try {
            byte[] version = "7.3.0.0".getBytes("UTF8");
            byte[] channelBytes = channel == null ? "".getBytes("UTF8") : channel.getBytes("UTF8");
            byte[] currentId = "".getBytes("UTF8");
            String deviceId = getDeviceId();
            byte[] deviceIdBytes = deviceId != null ?
                    deviceId.getBytes("UTF8") : "".getBytes("UTF8");
            // Four 2-byte length prefixes plus payloads. Example: the 7-byte version, channel
            // "gp", the empty field and a 32-character device id give 7+2+2+2+2+0+2+32 = 49 bytes;
            // type code 1 adds key.length + 2.
            int size = version.length + 2 + 2 + channelBytes.length + 2 + currentId.length + 2 + deviceIdBytes.length;

            boolean isMeta = getTypeCode(category) == 1;
            byte[] key = AgentUtil.encryptedKey;
            if (isMeta) {
                size += key.length + 2;
            }
            // The buffer is sized exactly, so the array written below holds no spare bytes.
            ByteBuffer buffer = ByteBuffer.wrap(new byte[size]);
            buffer.putShort((short) version.length);
            buffer.put(version);
            buffer.putShort((short) channelBytes.length);
            buffer.put(channelBytes);
            buffer.putShort((short) currentId.length);
            buffer.put(currentId);
            buffer.putShort((short) deviceIdBytes.length);
            buffer.put(deviceIdBytes);

            if (getTypeCode(category) == 1) {
                buffer.putShort((short) key.length);
                buffer.put(key);
            }
            outputStream.write(buffer.array());
            result = true;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = false;
            AgentUtil.logError("preSaveWrap", "error");
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
            AgentUtil.logError("preSaveWrap", "io error");
        }
        return result;
    }

    /**
     * Unknown categories are ignored.
     */
    public static void setCount(String category, int count) {
        if (category.equals("operate")) {
            operateCount = count;
        } else if (category.equals("meta")) {
            metaCount = count;
        } else if (category.equals("ad")) {
            adCount = count;
        } else if (category.equals("error")) {
            errorCount = count;
        } else if (category.equals("word")) {
            wordCount = count;
        } else if (category.equals("coredata")) {
            coreDataCount = count;
        }
    }

    /**
     * Returns AgentUtil.encodePacket's output for the category's type code, or null when that is
     * null or the write fails. state.typeCode is updated only on success, so a later writeHeader
     * with the same state reports the code of the last record that encoded.
     */
    public static byte[] encodeRecord(String category, String data, UploadState state) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int typeCode = getTypeCode(category);
            byte[] encoded = AgentUtil.encodePacket(data, typeCode);
            if (encoded == null) {
                return null;
            }
            state.typeCode = typeCode;
            outputStream.write(encoded);
            return outputStream.toByteArray();
        } catch (IOException e) {
            if (AgentUtil.isDebug()) {
                AgentUtil.logError("IO", "wrap write to byte error");
            }
            return null;
        }
    }

    /**
     * Daily totals read back from saved ints under fixed keys; nothing in this class writes them.
     */
    public static int getDayEventTotal() {
        return AgentUtil.getSavedInt(appContext, "DAY_EVENT_DATA_TOTAL");
    }

    public static int getDayWordTotal() {
        return AgentUtil.getSavedInt(appContext, "DAY_WORD_DATA_TOTAL");
    }

    /**
     * Maps categories to wire codes: "meta" and "word" to 1, "ad" to 2, and "operate", "error",
     * "coredata" and anything else to 0. Code 1 also makes writePreamble append the encrypted key.
     */
    public static int getTypeCode(String type) {
        int code;
        if (!type.equals("operate")) {
            if (type.equals("meta") || type.equals("word")) {
                code = 1;
            } else if (type.equals("ad")) {
                code = 2;
            } else {
                code = 0;
            }
        } else {
            code = 0;
        }

        return code;
    }

    /**
     * Gson ObjectConstructor hook: each call supplies a new empty ArrayDeque for Gson to fill.
     */
    @Override
    public Object construct() {
        return new ArrayDeque<>();
    }

}
