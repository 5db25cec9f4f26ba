/*
 * Receives analytics calls from a host and runs them on one background "Analytics" HandlerThread,
 * forwarding each one to StatManager once the agent is initialized. start() stores the context and
 * copies bundle flags into static fields of AgentCore and ReportRequests. It also loads the
 * sampling config, starts a forced config fetch, registers a connectivity receiver and creates the
 * pending lists. Until onExpire() sets initialized and posts message 1009, AgentHandler parks
 * incoming items in those lists and records requested checks and uploads as flags; 1009 then
 * replays them in a fixed order. start() has to run first, because the handler, context and lists
 * are all assigned there.
 */
package analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import at.ActivityStarter;
import support.AiPicToPicHost;

import app.agent.AgentCore;
import app.agent.LogBuilder;
import app.agent2.AgentUtil;
import app.agent2.ReportRequests;
import app.plugin.Plugin;
import app.plugin.PluginRequest;
import app.report.DataUploader;
import app.sync.ConfigFetchTask;
import app.sync.ExecutorPools;

import com.android.billingclient.api.x_2;
import util.Md5Kt;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.kk.AgentReceiver;

import app.common.PrefsStore;
import app.notify.AdIdCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import core.CoreConfig;
import config.ConfigManager;
import app.config.DataConfig;
import config.FeatureConfig;
import app.config.MetaConfig;
import app.config.WordConfig;

/**
 * Analytics plugin 代理类，负责在插件和 analytics agent 之间交互
 */
public final class AnalyticsAgent implements Plugin {
    /**
     * Application context stored by start(); used for preferences, StatManager lookups and the
     * advertising id request.
     */
    public Context context;
    /**
     * Bound to the looper of the "Analytics" thread, so every handleMessage branch, and with it
     * every pending-list change, runs on that one thread.
     */
    public AgentHandler handler;
    public Bundle configBundle;
    /**
     * False from start() until onExpire(); each handler case reads it to choose between processing
     * the message now and queuing it for the 1009 replay.
     */
    public boolean initialized;
    /**
     * Set when message 1006 arrives before initialization; any number of such messages collapse
     * into one checkUploadInterval call at replay.
     */
    public boolean pendingCheck;
    /**
     * Set when message 1008 arrives before initialization; several early 1008 messages lead to a
     * single uploadData call at replay.
     */
    public boolean pendingUpload;
    public static volatile PluginRequest sSink;
    /**
     * Event names from message 1001, replayed through recordEvent.
     */
    public ArrayList pendingEvents;
    /**
     * Throwables from message 1002, replayed through recordError.
     */
    public ArrayList pendingErrors;
    /**
     * EventData objects from message 1004, replayed through sendEventData.
     */
    public ArrayList pendingRecords;
    /**
     * PendingConfig objects from message 1005, replayed through recordConfig.
     */
    public ArrayList pendingConfigs;
    /**
     * Launch bundles from message 1003, replayed last among the lists, through recordLaunchEvent.
     */
    public ArrayList pendingMetaBundles;
    /**
     * Only checked for null in onExpire; when it is set, the advertising id is fetched before
     * initialization completes.
     */
    public static AdIdCallback sAdIdCallback;
    public AgentReceiver connectivityReceiver;
    /**
     * Cached saved app version, loaded lazily on the first recordLaunchEvent and compared with
     * AgentCore.getAppName() to detect an app update.
     */
    public String lastAppVersion;

    public AnalyticsAgent() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    @SuppressLint("NewApi")
    public final void start(Context appContext, Bundle bundle) {
        context = appContext;
        initialized = false;
        pendingCheck = false;
        pendingUpload = false;
        configBundle = bundle;
        HandlerThread thread = new HandlerThread("Analytics");
        thread.start();
        handler = new AgentHandler(this, thread.getLooper());
        ReportRequests.oemEnvironment = configBundle.getBoolean("pre_install", false);
        AgentCore.sendingEnabled = configBundle.getBoolean("full_version", false);
        AgentCore.hideModel = configBundle.getBoolean("user_allow_report", false);

        AgentCore.channel = configBundle.getString("app_key");
        AgentCore.packageName = configBundle.getString("app_secret");
        AgentCore.marketName = configBundle.getString("app_channel");
        configBundle.getString("installed_pkg_reg_expr");
        ReportRequests.debugMode = configBundle.getBoolean("debug", false);

        // Runs only after all the static fields above have been assigned.
        AgentCore.init(context);

        ConfigManager configManager = ConfigManager.getInstance();
        // The online config is rebuilt from the "feature_online_ids" string in META_INFO plus a
        // cached JSON string; a missing or unparseable cache is passed on as null.
        SharedPreferences metaPreferences = context.getSharedPreferences("META_INFO", Context.MODE_PRIVATE);
        String onlineIds = metaPreferences.getString("feature_online_ids", null);
        Object cached = AiPicToPicHost.loadCached(context, String.class);
        JSONObject cachedJson;
        if (cached != null) {
            try {
                cachedJson = new JSONObject(cached.toString());
            } catch (JSONException e) {
                cachedJson = null;
            }
        } else {
            cachedJson = null;
        }
        configManager.onlineConfig.update(onlineIds, cachedJson);

        // The sampling config on external storage takes precedence over the bundled asset.
        boolean loadedFromFile = false;
        boolean storageAvailable;
        try {
            // Storage counts as usable when it is mounted or removable; any exception from the
            // query counts as unusable.
            storageAvailable = "mounted".equals(Environment.getExternalStorageState())
                    || Environment.isExternalStorageRemovable();
        } catch (Exception e) {
            storageAvailable = false;
        }
        if (storageAvailable) {
            FeatureConfig featureConfig = configManager.featureConfig;
            InputStream fileStream = null;
            try {
                // For a package "com.example" this gives <external
                // storage>/Android/data/com.example/cache, and the file is read from its "kk"
                // subfolder.
                String cacheDir = Environment.getExternalStorageDirectory() + "/Android/data/"
                        + context.getPackageName() + "/cache";
                File file = new File(cacheDir + "/kk", "koala_event_sampling.properties");
                if (file.exists()) {
                    fileStream = new FileInputStream(file);
                    featureConfig.load(context, fileStream);
                    AgentUtil.logInfo("FeatureConfig init from local file.", "succeeds.");
                    // Set only after load returns without throwing, so a missing file or a failed
                    // read falls through to the bundled asset below.
                    loadedFromFile = true;
                }
            } catch (Exception e) {
                if (AgentUtil.isDebug()) {
                    AgentUtil.logInfo("FeatureConfig init from local sdcard file failed.", e.getMessage());
                }
            } finally {
                x_2.C(fileStream);
            }
        }
        // The bundled asset "koala_event_sampling.properties" is the fallback; its failures are
        // logged only in debug mode and leave the sampling config as it was.
        if (!loadedFromFile) {
            FeatureConfig defaultConfig = configManager.featureConfig;
            InputStream assetStream = null;
            try {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    assetStream = assets.open("koala_event_sampling.properties");
                    defaultConfig.load(context, assetStream);
                }
            } catch (Exception e) {
                if (AgentUtil.isDebug()) {
                    AgentUtil.logInfo("FeatureConfig init from default file failed.", e.getMessage());
                }
            } finally {
                x_2.C(assetStream);
            }
        }

        StatManager statManager = StatManager.getInstance(context);
        // Starts a forced config fetch on the parallel executor, using StatManager's context.
        ExecutorPools.executeParallel(new ConfigFetchTask(
                statManager.context, "force"));
        connectivityReceiver = new AgentReceiver();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Listens for connectivity changes for the rest of the agent's life.
        context.registerReceiver(connectivityReceiver, intentFilter);
        pendingEvents = new ArrayList();
        pendingErrors = new ArrayList();
        pendingRecords = new ArrayList();
        pendingConfigs = new ArrayList();
        pendingMetaBundles = new ArrayList();
        // Lifecycle tracking is only possible when the caller passed the Application itself; any
        // Throwable is swallowed so that start() still completes.
        if (appContext instanceof Application) {
            try {
                ((Application) appContext).registerActivityLifecycleCallbacks(
                        new ActivityLifecycleTracker());
            } catch (Throwable e) {
            }
        }
    }

    public final void recordConfig(PendingConfig config) {
        // PendingConfig carries no values, so the null check returns here.
        if (AgentUtil.anyNull(context, null, null, null)) {
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Folds the in-memory emoji and keystroke counters into their saved totals and zeroes the
     * in-memory values so they are not counted twice; for example, saved 10 plus in-memory 3 gives
     * saved 13 and in-memory 0. It then may send a system stat event, flush "coredata" and check
     * the word timer.
     */
    public final void uploadData() {
        if (Log.isLoggable("Analytics", Log.VERBOSE)) {
            Log.v("Analytics", "uploadData be called");
        }
        CoreConfig coreConfig = CoreConfig.instance;
        int emojiCount = AgentUtil.getSavedInt(coreConfig.context, "core_count_emoji_click")
                + coreConfig.emojiClickCount;
        AgentUtil.putSavedInt(coreConfig.context, emojiCount, "core_count_emoji_click");
        coreConfig.emojiClickCount = 0;
        int keyStrokeCount = AgentUtil.getSavedInt(coreConfig.context, "core_count_key_stroke")
                + coreConfig.keyStrokeCount;
        coreConfig.keyStrokeCount = 0;
        AgentUtil.putSavedInt(coreConfig.context, keyStrokeCount, "core_count_key_stroke");
        StatManager statManager = StatManager.getInstance(context);
        if (Log.isLoggable("Analytics", Log.VERBOSE)) {
            Log.v("Analytics", "uploadData be called");
        }
        statManager.checkOperateTimer();
        DataConfig dataConfig = DataConfig.instance;
        if (dataConfig.enabled && WordConfig.instance.enabled) {
            long currentedTime = System.currentTimeMillis();
            // Math.abs means a last-post time in the future also counts as elapsed distance.
            // Example: interval 3600000, last post 1000, now 3601000 gives a difference of
            // 3600000, which is at least the interval, so the block runs.
            if (Math.abs(AgentUtil.getPostTime(statManager.context, "coredata") -
                    currentedTime) >= coreConfig.interval) {
                if (dataConfig.isAllowed(statManager.context)) {
                    Bundle data = new Bundle();
                    // All COUNT_KEYS totals are copied into the bundle first, so the zeroing loop
                    // below cannot affect the values being sent.
                    for (int i = 0; i < CoreConfig.COUNT_KEYS.length; i++) {
                        data.putString(CoreConfig.COUNT_KEYS[i], String.valueOf(
                                AgentUtil.getSavedInt(coreConfig.context, CoreConfig.COUNT_KEYS[i])));
                    }
                    // The saved counters are zeroed here even when the event below is not built
                    // because the core config is off or the key is rejected.
                    for (int i = 0; i < CoreConfig.COUNT_KEYS.length; i++) {
                        AgentUtil.putSavedInt(coreConfig.context, 0, CoreConfig.COUNT_KEYS[i]);
                    }
                    // The event key is the MD5 of the channel joined with "systemstat".
                    String ek = Md5Kt.md5(AgentCore.channel + "systemstat");
                    if (CoreConfig.instance.enabled && ActivityStarter.isValid(ek)) {
                        String ekv = LogBuilder.buildEventJson(statManager.context, ek,
                                "system", "stat", "item", 0, data);
                        // In debug mode the event is posted right away; otherwise it is saved so
                        // that a later flush can upload it.
                        if (ReportRequests.debugMode) {
                            DataUploader.postDebugAsync("coredata", ekv, null);
                        } else {
                            DataUploader.saveDataAsync(statManager.context, "coredata", ekv);
                        }
                    }
                }
                // The flush runs whenever the interval has elapsed, even when isAllowed rejected
                // the stat event.
                statManager.flush("coredata", "cmd_from_alarm");
            }
        }
        // Runs on every call, whatever the config flags or interval say.
        statManager.checkWordTimer();
    }

    /**
     * Uses elapsedRealtime, which keeps counting through sleep and ignores wall-clock changes, and
     * updates lastSyncTime only when an upload is triggered. Example: lastSyncTime 0,
     * reportInterval 60000, now 90000 triggers uploadNormal and stores 90000.
     */
    public final void checkUploadInterval() {
        long current = SystemClock.elapsedRealtime();
        if (Math.abs(AgentCore.lastSyncTime -
                current) >= ReportRequests.reportInterval) {
            StatManager statManager = StatManager.getInstance(context);
            statManager.uploadNormal();
            AgentCore.lastSyncTime = current;
        }
    }

    /**
     * Reports the stack trace text with a code derived from the throwable; any failure inside is
     * printed, not rethrown, so queued replays keep going.
     */
    public final void recordError(Throwable throwable) {
        StatManager statManager = StatManager.getInstance(context);
        try {
            statManager.reportError(AgentCore.stackTraceToString(throwable),
                    ActivityStarter.getErrorCode(throwable));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the name through reportError, using the decimal string of its hashCode as the code;
     * "a" becomes "97". A null name throws inside the try and is only printed.
     */
    public final void recordEvent(String eventName) {
        StatManager statManager = StatManager.getInstance(context);
        try {
            statManager.reportError(eventName, String.valueOf(eventName.hashCode()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Silently drops the event when the context or any of category, action or label is null;
     * extras may be null. Exceptions from StatManager are routed into recordError.
     */
    public final void sendEventData(EventData data) {
        if (AgentUtil.anyNull(context, data.category, data.action,
                data.label)) {
            return;
        }
        try {
            StatManager statManager = StatManager.getInstance(context);
            statManager.reportEvent(data.category, data.action,
                    data.label, data.extras);
        } catch (Exception e) {
            recordError(e);
        }
    }

    /**
     * Sends launch metadata with a throttle. For an unchanged app version, "keyboard" and
     * "app"/"setup" launches are reported only when MetaConfig's interval has passed since their
     * own last post time. After a version change the first such launch is reported at once, and
     * the new version is saved under KK_APP_VERSION so later launches are throttled again. Any
     * other launch type is ignored.
     */
    public final void recordLaunchEvent(Bundle launchBundle) {
        if (AgentUtil.anyNull(launchBundle)) {
            return;
        }
        try {
            String launchType = launchBundle.getString("launch_type");
            if (lastAppVersion == null) {
                lastAppVersion = AgentUtil.getSavedAppVersion(context);
            }
            long currentTime = System.currentTimeMillis();
            if (lastAppVersion.equals(AgentCore.getAppName())) {
                if ("keyboard".equalsIgnoreCase(launchType) &&
                        Math.abs(AgentUtil.getPostTime(context.getApplicationContext(),
                                "keyboard") - currentTime) >= MetaConfig.instance.interval) {
                    StatManager.getInstance(context).reportMeta(launchBundle);
                    StatManager.getInstance(context).reportEvent("meta_event", "meta_event",
                            "item", null);
                } else if (("app".equalsIgnoreCase(launchType) ||
                        "setup".equalsIgnoreCase(launchType)) &&
                        Math.abs(AgentUtil.getPostTime(context.getApplicationContext(), "app") -
                                currentTime) >= MetaConfig.instance.interval) {
                    StatManager.getInstance(context).reportMeta(launchBundle);
                    StatManager.getInstance(context).reportEvent("meta_event", "meta_event_app",
                            "item", null);
                }
            } else if ("keyboard".equalsIgnoreCase(launchType)) {
                StatManager.getInstance(context).reportMeta(launchBundle);
                lastAppVersion = AgentCore.getAppName();
                SharedPreferences preferences = context.getSharedPreferences(
                        "META_INFO", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("KK_APP_VERSION", lastAppVersion);
                editor.apply();
                StatManager.getInstance(context).reportEvent("meta_event", "meta_event",
                        "item", null);
            } else if ("app".equalsIgnoreCase(launchType) ||
                    "setup".equalsIgnoreCase(launchType)) {
                StatManager.getInstance(context).reportMeta(launchBundle);
                lastAppVersion = AgentCore.getAppName();
                SharedPreferences preferences = context.getSharedPreferences(
                        "META_INFO", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("KK_APP_VERSION", lastAppVersion);
                editor.apply();
                StatManager.getInstance(context).reportEvent("meta_event", "meta_event_app",
                        "item", null);
            }
        } catch (Exception e) {
            recordError(e);
        }
    }

    /**
     * Can be called from any thread; it only builds an EventData and posts message 1004, which the
     * handler processes or queues according to initialized.
     */
    public final void sendEvent(String category, String action, String label, Bundle extras) {
        Message message = handler.obtainMessage(1004);
        message.obj = new EventData(category, action, label, extras);
        handler.sendMessage(message);
    }

    /**
     * When sAdIdCallback is set, fetches the advertising id and stores it in "pref_ga_id" if it is
     * non-null; AgentCore.advertisingId receives the id or null. Any Throwable, including the one
     * the Play services client raises on the main thread, yields null. It then marks the agent
     * initialized and posts 1009, which runs after the messages already queued.
     */
    @Override
    public final void onExpire() {
        AdIdCallback callback = sAdIdCallback;
        if (callback != null) {
            String id;
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null) {
                    id = info.getId();
                    if (id != null) {
                        PrefsStore.putString(context, "pref_ga_id", id);
                    }
                } else {
                    id = null;
                }
            } catch (Throwable e) {
                id = null;
            }
            AgentCore.advertisingId = id;
        }
        initialized = true;
        Message message = handler.obtainMessage(1009);
        handler.sendMessage(message);
    }

    /**
     * Message 1004 payload; category, action and label must all be non-null for sendEventData to
     * report it.
     */
    public static final class EventData {
        public String category;
        public String action;
        public String label;
        public Bundle extras;
        public EventData(String category, String action, String label, Bundle extras) {
            this.category = category;
            this.action = action;
            this.label = label;
            // Copies the extras so that later changes to the caller's bundle do not alter the
            // queued event.
            this.extras = extras == null ? null : new Bundle(extras);
        }
    }

    /**
     * Has no fields; it is used only as the payload of message 1005.
     */
    public static final class PendingConfig {

    }

    /**
     * Holds the agent weakly so the handler thread does not keep it alive; once the agent is
     * collected, every message is ignored.
     */
    public static final class AgentHandler extends Handler {
        public WeakReference<AnalyticsAgent> owner;
        public AgentHandler(AnalyticsAgent agent, Looper looper) {
            super(looper);
            owner = new WeakReference<AnalyticsAgent>(agent);
        }

        @Override
        public final void handleMessage(Message msg) {
            AnalyticsAgent agent = owner.get();
            if (agent == null) {
                return;
            }
            // 1001 to 1005 carry payloads, 1006 and 1008 request checks, 1007 schedules a flush,
            // and 1009 replays the queues.
            switch (msg.what) {
                case 1001:
                    if (agent.initialized) {
                        agent.recordEvent((String) msg.obj);
                    } else {
                        agent.pendingEvents.add((String) msg.obj);
                    }
                    break;
                case 1002:
                    if (agent.initialized) {
                        agent.recordError((Throwable) msg.obj);
                    } else {
                        agent.pendingErrors.add((Throwable) msg.obj);
                    }
                    break;
                case 1003:
                    if (agent.initialized) {
                        agent.recordLaunchEvent((Bundle) msg.obj);
                    } else {
                        agent.pendingMetaBundles.add((Bundle) msg.obj);
                    }
                    break;
                case 1004:
                    if (agent.initialized) {
                        agent.sendEventData((EventData) msg.obj);
                    } else {
                        agent.pendingRecords.add((EventData)msg.obj);
                    }
                    break;
                case 1005:
                    if (agent.initialized) {
                        agent.recordConfig((PendingConfig)msg.obj);
                    } else {
                        agent.pendingConfigs.add((PendingConfig)msg.obj);
                    }
                    break;
                case 1006:
                    if (agent.initialized) {
                        agent.checkUploadInterval();
                    } else {
                        agent.pendingCheck = true;
                    }
                    break;
                case 1007:
                    // The delay is 0 to 4999 ms in debug mode and otherwise 0 to 3599999 ms, under
                    // one hour; the flush task is posted whatever the value of initialized.
                    Random random = new Random();
                    int delay = AgentUtil.isDebug() ? random.nextInt(5000) :
                            random.nextInt(1000 * 60 * 60);
                    agent.handler.postDelayed(new ForceFlushTask(agent), delay);
                    break;
                case 1008:
                    if (agent.initialized) {
                        agent.uploadData();
                    } else {
                        agent.pendingUpload = true;
                    }
                    break;
                case 1009:
                    // Replay everything queued before initialization finished.
                    Iterator eventIter = agent.pendingEvents.iterator();
                    while (eventIter.hasNext()) {
                        agent.recordEvent((String) eventIter.next());
                    }

                    // Each list is cleared only after its loop finishes, so the iterator never
                    // meets a concurrent removal.
                    agent.pendingEvents.clear();

                    Iterator errorIter = agent.pendingErrors.iterator();
                    while (errorIter.hasNext()) {
                        agent.recordError((Throwable)errorIter.next());
                    }

                    agent.pendingErrors.clear();

                    Iterator recordIter = agent.pendingRecords.iterator();
                    while (recordIter.hasNext()) {
                        agent.sendEventData((EventData)recordIter.next());
                    }

                    agent.pendingRecords.clear();

                    // Configs are replayed after records and before launch bundles; this order
                    // follows the order of the lists, not the order in which the messages arrived.
                    Iterator configIter = agent.pendingConfigs.iterator();
                    while (configIter.hasNext()) {
                        agent.recordConfig((PendingConfig)configIter.next());
                    }

                    agent.pendingConfigs.clear();

                    Iterator metaIter = agent.pendingMetaBundles.iterator();
                    while (metaIter.hasNext()) {
                        agent.recordLaunchEvent((Bundle) metaIter.next());
                    }

                    agent.pendingMetaBundles.clear();
                    // The deferred check and upload run after all queued items have been handed
                    // over, so their totals include the replayed data.
                    if (agent.pendingCheck) {
                        agent.checkUploadInterval();
                    }
                    if (agent.pendingUpload) {
                        agent.uploadData();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
