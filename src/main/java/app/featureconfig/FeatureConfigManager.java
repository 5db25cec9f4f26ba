/*
 * Holds the process-wide feature configuration in memory and decides where it comes from.
 * refreshIfExpired queues a FetchConfigTask on a single-thread executor. The task calls
 * fetchConfig, which picks the remote endpoint or the file cache by age, parses the JSON into a
 * FeatureResult and returns it, and the task then swaps the features and events maps through the
 * main-looper handler. Readers such as getInt and getString take featureLock, the lock also held
 * during that swap, so they never see a half-replaced map. settings must be non-null before any
 * fetch, or onReady and cache() throw.
 */
package app.featureconfig;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.startup2.AppContextHolder;
import app.storage.ConfigFileStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class FeatureConfigManager {

    /**
     * One worker thread, so queued FetchConfigTask runs never overlap and extra requests wait
     * their turn in order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The same executor, as some callers name it. */
    public static final ExecutorService EXECUTOR = executor;

    static final String LOG_TAG = "FC";
    static final String LOG_TAG_REQ = "FC.Request";

    /**
     * Callback definition.
     */
    public interface Callback {

        /**
         * Called after the feature config has been written to memory.
         */
        void onReady();
    }


    public FeatureConfigSettings settings;

    // 实际存储缓存数据
    public ConfigFileStore cache;

    /**
     * Failure count that drives the retry delay in FetchConfigTask; it wraps from 21 back to 1.
     */
    public int failCount = 0;
    /**
     * Zero means the first refreshIfExpired call always queues a fetch; FetchConfigTask later
     * moves it forward on success, or by a backoff delay on failure.
     */
    public long expiryTimeMillis = (long)0;

    public final Object featureLock = new Object();
    public final Object listenerLock = new Object();
    /**
     * Fetch outcomes and callbacks are posted here, so failCount, expiryTimeMillis and the map
     * swap are written on the main looper.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ConcurrentHashMap<String, FeatureResult.FeatureValue> features = new ConcurrentHashMap<String, FeatureResult.FeatureValue>();
    public ConcurrentHashMap<FeatureResult.EventKey, Set<FeatureResult.FeatureValue>> events = new ConcurrentHashMap<>();
    /**
     * Callbacks waiting for the next successful load; CallbackDispatcher empties the list after
     * calling them.
     */
    public ArrayList<Callback> listeners = new ArrayList<Callback>();

    // 通过持有者对象的方式 延迟初始化持有实例,实现懒加载的同时保证了线程安全
    public static final class Holder {
        public static FeatureConfigManager instance = new FeatureConfigManager();

        /** The same instance, as some callers name it. */
        public static final FeatureConfigManager INSTANCE = instance;
    }

    /**
     * Returns settings, or throws with a message when they are absent; RemoteConfigFetcher calls
     * it as a precondition check before building the request.
     */
    public final synchronized FeatureConfigSettings onReady() {
        if (settings == null) {
            throw new NullPointerException(
                    "Please call setConfigSettings first!");
        }
        return settings;
    }

    /**
     * The monitor also covers the lazy store creation in cache(), which this method triggers.
     */
    public final synchronized FeatureResult fetchConfig(final long intervalMillis) throws FeatureConfigException, IOException {
        String info;
        // Remote is used only when the cache's last write is older than intervalMillis: with the
        // 8-hour interval, a file written 9 hours ago triggers a network read, and one written 2
        // hours ago is reused.
        if (cache().lastUpdateTime() + intervalMillis < System.currentTimeMillis()) {
            long startTime = System.currentTimeMillis();
            if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                Log.v(LOG_TAG, "read feature config from remote start!");
            }
            info = RemoteConfigFetcher.fetchFeatureList();
            if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                Log.v(LOG_TAG, String.format("read feature config from remote end! cost %1$sms result[%2$s]",
                        String.valueOf(System.currentTimeMillis() - startTime),
                        TextUtils.isEmpty(info) ? "empty" : "done"));
            }

            // An empty remote answer leaves the cache file untouched, and because info stays empty
            // the method returns null.
            if (!TextUtils.isEmpty(info)) {
                startTime = System.currentTimeMillis();
                if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                    Log.v(LOG_TAG, "write feature config to cache start!");
                }
                boolean result = cache().writeContent(info);
                if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                    Log.v(LOG_TAG, String.format("write feature config to cache end! cost %1$sms result[%2$s]",
                            String.valueOf(System.currentTimeMillis() - startTime),
                            String.valueOf(result)));
                }
            }
        } else {
            long startTime = System.currentTimeMillis();
            if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                Log.v(LOG_TAG, "read feature config from cache start!");
            }
            info = cache().readContent();
            if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
                Log.v(LOG_TAG, String.format("read feature config from cache end! cost %1$sms result[%2$s]",
                        String.valueOf(System.currentTimeMillis() - startTime),
                        TextUtils.isEmpty(info) ? "empty" : "done"));
            }
        }

        FeatureResult result = null;
        if (!TextUtils.isEmpty(info)) {
            try {
                // Any parse failure is rethrown as FeatureConfigException carrying the message,
                // which FetchConfigTask handles through its failure backoff.
                result = FeatureResult.fromJson(new JSONObject(info));
            } catch (Exception e) {
                throw new FeatureConfigException("json exception," + e.getMessage());
            }
        }
        if (Log.isLoggable(LOG_TAG, Log.VERBOSE)) {
            Log.v(LOG_TAG, String.format("Feature config is %n\t %1$s",
                    result != null ? result.toString() : "None"));
        }
        return result;
    }

    /**
     * Creates the store lazily in the app files directory under the name feature_config, and fails
     * with NullPointerException while settings is still null.
     */
    public final ConfigFileStore cache() {
        if (cache == null) {
            Objects.requireNonNull(settings);
            File saveFile = new File(AppContextHolder.getInstance().getContext().getFilesDir(), "feature_config");
            cache = new ConfigFileStore(saveFile);
        }
        return cache;
    }

    /**
     * Reads under featureLock so the lookup never overlaps FetchConfigTask's clear-and-refill. A
     * missing feature, a null value, or a value such as "abc" that does not parse all yield
     * default_value, while "12" yields 12.
     */
    public final int getInt(String feature, int default_value) {
        String strValue;
        synchronized(featureLock) {
            if (this.features.containsKey(feature)) {
                strValue = features.get(feature).value;
                if (strValue != null) {
                    try {
                        return Integer.parseInt(strValue);
                    } catch (Exception e) {
                        if (Log.isLoggable(FeatureConfigManager.LOG_TAG, Log.ERROR)) {
                            Log.e(FeatureConfigManager.LOG_TAG, "getBoolean convert value failed!", e);
                        }
                    }
                }
            }
        }

        return default_value;
    }

    /**
     * Same lookup as getInt without conversion; only a missing feature or a null value falls back
     * to default_value, so an empty string is returned as it is.
     */
    public final String getString(String feature, String default_value) {
        String strValue;
        synchronized(featureLock) {
            if (this.features.containsKey(feature)) {
                strValue = features.get(feature).value;
                if (strValue != null) {
                    return strValue;
                }
            }
        }

        return default_value;
    }

    // 未过期时不重新拉取
    public final void refreshIfExpired() {

        // Each call made after expiry queues another task, because expiryTimeMillis only moves
        // once a queued task posts its result; the single-thread executor then runs such
        // duplicates one after another.
        if (System.currentTimeMillis() < expiryTimeMillis) {
            return;
        }

        executor.execute(new FetchConfigTask(this));
    }
}
