/*
 * Application subclass that sets up process-wide state: MMKV in attachBaseContext, then in
 * onCreate the ad SDK, the WebView data suffix and a process-name check that makes helper
 * processes skip everything else. The main process goes on to register package, connectivity and
 * unlock receivers, build push handlers and record the app version, starting an install-referrer
 * lookup when no version was stored. It then starts a remote-config fetch and schedules services.
 * A lazily created static worker thread backs commitInWorkThread, and the static mInstance exposes
 * the application to callers without a context.
 */
package com.bralerix.plugin.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.q_2;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import launcher.ActivityLauncher;
import base.LogHelper;

import remote.RemoteConfig;

import com.android.billingclient.api.x_2;
import com.kikatech.theme.receiver.PackageReceiver;
import com.bralerix.plugin.receiver.PackageInstallReceiver;
import com.bralerix.receiver.ApkMonitorReceiver;
import com.bralerix.receiver.CombineBroadcastReceiver;
import com.smartcross.app.receiver.PresentReceiver;
import com.tencent.mmkv.MMKV;

import com.google.firebase.remoteconfig.internal.b_2;

import fetch.FetchTask;

import host.LazyUtils;

import util.ProcessNameUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.callbacks.ThrottleFlag;

import app.notification.PreferenceWatcher;
import app.notification.PushIdSender;

import app.startup2.AppInitializer;

import executor.LazyHolder;

import handler.AdScene;
import handler.ThemePackAdapter;
import handler.DiyBgViewModel;

import ads.AdsInitializer;

import push.PushManagerHost;
import push.PushManagerState;

import store.StoreHelper;
import theme.ThemeHelper;
import cache.ConfigCache;
import installreferrer.ReferrerTracker;
import installreferrer.InstallReferrerListener;
import install.ReferrerClient;
import provider.RemoteConfigProvider;
import app.dau.DauReporter;
import service.ServiceManager;
import service.ServiceType;

public class App extends MultiDexApplication {

    /**
     * The version is read from ConfigCache.CACHE first, then from the "NEW_SHARED_PREFERENCES"
     * file, then from the default preferences, and it is written back to the first two.
     */
    private static final String KEY_LAST_VERSION = "last_version";
    // 统计激活页, 展示次数
    public static final String KEY_INSTALL_PAGE_SHOW_COUNT = "install_page_count";
    // 统计激活页, 点击设置激活次数
    public static final String KEY_INSTALL_PAGE_CLICK_INSTALL_COUNT = "install_page_click_install_count";

    private static HandlerThread mHandlerThread;
    private static Handler mWorkerHandler;

    static {
        // for lower android version
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Assigned only near the end of onCreate, so getMainHandler returns null before that and in
     * helper processes, which return early.
     */
    private Handler mMainHandler;

    /**
     * A null runnable is dropped. Tasks go to the single shared worker looper and run one at a
     * time in post order, so a new raw thread is used only if no handler is available.
     */
    public static void commitInWorkThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        Handler workerHandler = getWorkerHandler();
        if (workerHandler != null) {
            workerHandler.post(runnable);
        } else {
            new Thread(runnable).start();
        }
    }

    /**
     * Registered only in processes that pass the process-name check in onCreate.
     */
    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityTracker();

    /**
     * The class lock makes concurrent first callers share one thread and handler, and
     * mWorkerHandler is set in the same block as mHandlerThread.
     */
    public static synchronized Handler getWorkerHandler() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("Worker");
            mHandlerThread.start();
            mWorkerHandler = new Handler(mHandlerThread.getLooper());
        }
        return mWorkerHandler;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void initBroadcastReceiver() {
        // Package broadcasts carry package: URIs, so the filter needs the "package" scheme or
        // those actions never match. ApkMonitorReceiver is the third receiver on these same
        // actions, after PackageReceiver and PackageInstallReceiver in onCreate.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        ActivityLauncher.registerReceiver(this, new ApkMonitorReceiver(), intentFilter);

        IntentFilter combineIntentFilter = new IntentFilter();
        combineIntentFilter.addAction("android.intent.qisi.action.EMOJI_FONT_SETTING");
        combineIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The app's own package name is also used as an action, so explicit broadcasts with that
        // action reach CombineBroadcastReceiver.
        combineIntentFilter.addAction(getPackageName());
        ActivityLauncher.registerReceiver(this, new CombineBroadcastReceiver(), combineIntentFilter);
    }

    /**
     * Null until onCreate reaches the AppInitializer step, so in helper processes
     * isNewUserFirstOpen and isUpgradeApp both return false.
     */
    private AppInitializer serviceManagerTemp;

    @Override
    public void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate in every process, so MMKV is initialised even in
        // the helper processes that skip the rest of the setup.
        super.attachBaseContext(base);
        //初始化mmkv
        MMKV.o(this);
    }

    public boolean isNewUserFirstOpen() {
        // Boolean.TRUE.equals treats null as false, so an unset firstLaunch reads as not a first
        // open.
        return serviceManagerTemp != null && Boolean.TRUE.equals(serviceManagerTemp.firstLaunch);
    }

    public boolean isUpgradeApp() {
        return serviceManagerTemp != null && Boolean.TRUE.equals(serviceManagerTemp.installTimeRecorded);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SystemClock.elapsedRealtime();
        // Set before the process check, so getInstance and getContext work in helper processes
        // too.
        mInstance = this;

        // 广告 SDK 初始化
        AdsInitializer.init(this);

        // 这个有可能是不同的进程，这些子进程不做以下初始化
        String processName = ProcessNameUtils.getProcessName(App.this);
        // A null process name is treated as the main process and gets the full setup.
        if(processName != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android rejects WebView use from several processes sharing one data directory.
                // Each process gets its own name as a suffix, which must be set before any WebView
                // is created in that process.
                WebView.setDataDirectorySuffix(processName);
            }
            // Helper processes with these name fragments stop here, after only the ad SDK and
            // WebView suffix setup.
            if (processName.contains(":webActivity") || processName.contains(":yolo") || processName.contains(":Search")) {
                return;
            }
        }

        LogHelper.debugEnabled = false;

        // Creates the worker thread now so later commitInWorkThread calls post to it instead of
        // creating it.
        getWorkerHandler(); //这里会实例化线程
        //初始化主题相关的一些配置信息
        Context context = getApplicationContext();
        ThemeHelper.sInstance = new ThemeHelper(context);
        PreferenceWatcher.listeners = new ArrayList<>();

        //注册推送服务
        PushIdSender pushIdSender = new PushIdSender((Application) context.getApplicationContext(), "regist_action_regegist");
        PushIdSender.executor.execute(pushIdSender);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ActivityLauncher.registerReceiver(context, new PresentReceiver(), filter);

        PushManagerHost pushManagerHost = PushManagerHost.Holder.INSTANCE;
        Context appContext = getApplicationContext();
        PushManagerState pushManagerState = PushManagerState.Holder.INSTANCE;
        // Under the lock, the first run loads the store once and later runs only refresh the
        // context.
        synchronized (pushManagerState) {
            if (pushManagerState.initialized) {
                pushManagerState.context = appContext;
            } else {
                pushManagerState.initialized = true;
                pushManagerState.context = appContext;
                pushManagerState.store = StoreHelper.load(appContext);
            }
        }
        // Clearing first stops a repeated run from adding the three handlers twice, and they are
        // kept in the order they are added.
        pushManagerHost.handlers.clear();
        pushManagerHost.handlers.add(new AdScene(appContext));
        pushManagerHost.handlers.add(new ThemePackAdapter(appContext));
        pushManagerHost.handlers.add(new DiyBgViewModel(appContext));

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        ActivityLauncher.registerReceiver(appContext, new PackageReceiver(), packageFilter);
        trackIMEInstall();
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        installFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        installFilter.addDataScheme("package");
        ActivityLauncher.registerReceiver(this, new PackageInstallReceiver(), installFilter);

        // 读取上次记录的版本号: 先查缓存, 再查 SharedPreferences
        Integer cachedVersion = null;
        // The cached entry is used only if it is an Integer. Any other type falls through to the
        // preference files.
        synchronized (ConfigCache.LOCK) {
            if (ConfigCache.CACHE.containsKey(KEY_LAST_VERSION)) {
                Object value = ConfigCache.CACHE.get(KEY_LAST_VERSION);
                if (value instanceof Integer) {
                    cachedVersion = (Integer) value;
                }
            }
        }
        int lastVersion;
        if (cachedVersion != null) {
            lastVersion = cachedVersion;
        } else {
            SharedPreferences versionSp = getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
            if (versionSp != null && versionSp.contains(KEY_LAST_VERSION)) {
                // Missing keys read as 0, so 0 means no version was ever stored.
                lastVersion = versionSp.getInt(KEY_LAST_VERSION, 0);
            } else {
                SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(this);
                if (defaultSp != null) {
                    lastVersion = defaultSp.getInt(KEY_LAST_VERSION, 0);
                } else {
                    lastVersion = 0;
                }
            }
        }
        // With no stored version, this run counts as a fresh install and the referrer connection
        // starts. Any exception from creating or connecting is swallowed so startup continues.
        if (lastVersion == 0) {
            ReferrerTracker referrerTracker = new ReferrerTracker(this);
            try {
                referrerTracker.referrerClient = new ReferrerClient(this);
                referrerTracker.referrerClient.startConnection(new InstallReferrerListener(referrerTracker));
            } catch (Exception e) {
            }
        }

        // 记录当前版本号
        if (18 != lastVersion) {
            // Example: lastVersion 0 with an empty cache writes 18 to the cache and then to the
            // file. If lastVersion is already 18, the whole block is skipped.
            boolean alreadySaved = false;
            synchronized (ConfigCache.LOCK) {
                if (ConfigCache.CACHE.containsKey(KEY_LAST_VERSION)) {
                    Object value = ConfigCache.CACHE.get(KEY_LAST_VERSION);
                    alreadySaved = value instanceof Integer && (Integer) value == 18;
                }
            }
            if (!alreadySaved) {
                SharedPreferences sp = getSharedPreferences("NEW_SHARED_PREFERENCES", Context.MODE_PRIVATE);
                if (sp != null) {
                    synchronized (ConfigCache.LOCK) {
                        // The cache is filled before the file so readers in this process see the
                        // new value at once, while apply finishes the disk write asynchronously.
                        ConfigCache.CACHE.put(KEY_LAST_VERSION, 18);
                    }
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt(KEY_LAST_VERSION, 18);
                    editor.apply();
                }
            }
        }

        x_2.b0(this);
        subscribe.SubscribeStartup.init(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        if (AppInitializer.getCachedVersionCode() == 0) {
            ServiceManager.instance.scheduleCreate(ServiceType.SERVICE_INSTALL_REFERRER);
        }
        // Created after the lifecycle callbacks are registered and before the delayed receiver
        // setup that posts to it.
        mMainHandler = new Handler(Looper.getMainLooper());

        // 初始化远程配置
        RemoteConfig remoteConfig = (RemoteConfig) RemoteConfigProvider.remoteConfig.getValue();
        // The minimum interval falls back to b_2.j when no value is stored.
        b_2 fetchHandler = remoteConfig.fetchHandler;
        long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", b_2.j);
        // The headers are copied into a new map so the added fetch-type header stays out of
        // fetchHandler.i.
        HashMap headers = new HashMap<>(fetchHandler.i);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // Each onSuccessTask stage runs only if the one before it succeeded, on the executor
        // passed to it. The completion listener runs whether the chain succeeds or fails.
        fetchHandler.f.b().continueWithTask(fetchHandler.c_3, new FetchTask(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(LazyHolder.INSTANCE, androidx.constraintlayout.core.state.e_2.q)
                .onSuccessTask(remoteConfig.executor, new androidx.activity.result.a_2(remoteConfig, 16))
                .addOnCompleteListener(q_2.a);

        // The AppInitializer is kept after initModules, and its firstLaunch and
        // installTimeRecorded fields feed isNewUserFirstOpen and isUpgradeApp.
        serviceManagerTemp = new AppInitializer();
        serviceManagerTemp.initModules(this);

        ServiceManager serviceManager = ServiceManager.instance;
        serviceManager.scheduleCreate(ServiceType.SERVICE_LOG);
        serviceManager.scheduleCreate(ServiceType.SERVICE_SETTING);
        serviceManager.scheduleCreate(ServiceType.SERVICE_STATE);

        ThrottleFlag.prepare();
        ThrottleFlag throttleFlag = ThrottleFlag.instance;
        // Resets the flag under the instance lock after prepare has set it up.
        synchronized (throttleFlag) {
            System.currentTimeMillis();
            throttleFlag.flag = false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs 1000 ms later on the main looper. Below Android O these receivers are not
            // registered here at all.
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initBroadcastReceiver();
                }
            }, 1000L);
        }

        DauReporter.register();
        SharedPreferences prefsThemes = getSharedPreferences("themes_app_host", Context.MODE_PRIVATE);
        // The "themes_app_host" preferences are stored statically in LazyUtils.hostPrefs.
        LazyUtils.hostPrefs = prefsThemes;
        ProcessLifecycleObserver processLifecycleObserver = new ProcessLifecycleObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(processLifecycleObserver);
    }

    public void trackIMEInstall() {
        // "app_launch" defaults to true, so only the first run posts the reset. The read happens
        // on the calling thread and the write happens later on the worker, where the blocking
        // commit stays off the main thread.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("app_launch", true)) {
            App.commitInWorkThread(new Runnable() {
                @Override
                public void run() {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("app_launch", false).commit();
                }
            });
        }
    }

    private static App mInstance;

    public static Context getContext() {
        // Returns null if called before onCreate has run.
        return mInstance;
    }

    public static App getInstance() {
        return mInstance;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public AppInitializer getServiceManagerTemp() {
        return serviceManagerTemp;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
