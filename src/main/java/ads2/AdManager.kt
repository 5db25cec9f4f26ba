/*
 * Coordinates ad startup and refresh. init runs two parallel jobs on a main-dispatcher scope: one
 * starts the AdMob and AppLovin SDKs, the other registers loader sources and applies the bundled
 * raw config. Three AtomicBoolean flags record when each part finishes. Every completion calls
 * notifySdkInitialized, which runs the registered listeners on the main thread only once all three
 * flags are true. Remote config callbacks lead to onRemoteUpdate, which replaces the ad sources
 * only when the fetched version is higher and carries loaded ads over to sources with the same
 * oid. The last two methods load or show fixed placements, picking the setup placement from the
 * remote "activate_pop_style" value.
 */
package ads2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import androidx.annotation.MainThread
import ad.loader2.AdManager as AdController
import ad.loader2.AdScenesCacheLog
import ad.loader2.AdScenesLog
import adconfig.BuildMessage
import adconfig.ConfigVersion
import app.startup2.AppContextHolder
import app.ads.AdCountHelper
import app.ads.loader.AdConfigParser
import app.ads2.Ad
import app.agent.AgentCore
import app.agent.AppStartup
import app.galvedex.GalvedexRewardManager
import app.remoteconfig.RemoteConfig
import app.util.click.RawReader
import badge.NewsBadgeState
import cache.ConfigCache
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ikeyboard.theme.zombie.skull.R
import com.kk.adpack.config.AdConfig
import data.remote.DatasetRemoteDataSource
import event.EmojiEvent
import keyboard.event.KbDetailEnter
import keyboard.event.KbDetailNab
import keyboard.event.KbFeedNa
import keyboard.event.KbSetupNa
import keyboard.event.KbSetupNab
import keyboard.event.TmUnlockRw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.AdLoaderFactory
import org.greenrobot.eventbus.EventBus
import popup.PopupAdA
import popup.PopupAdB
import text.StringUtils
import util.DimensionUtils
import util.md5
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

object AdManager {

    interface SdkInitListener {
        fun onInitialized()
    }

    /**
     * Set inside init to whether the package checked by isAppInstalled is present. It gates the D
     * and E logging and AppLovin verbose logging.
     */
    @JvmField
    var debugEnabled = false

    /**
     * When true, init also registers this device as an AdMob test device.
     */
    var hasTopActivityApp = false

    /**
     * compareAndSet on this flag makes the init body run once per process; later calls only log an
     * error.
     */
    val initStarted = AtomicBoolean(false)

    /**
     * Set to true both by the SDK callback and when initialization throws, so a failed SDK still
     * lets listeners fire.
     */
    @JvmField
    val admobReady = AtomicBoolean(false)

    val applovinReady = AtomicBoolean(false)

    /**
     * Set only at the end of applyConfig; onRemoteUpdate never changes it.
     */
    val configReady = AtomicBoolean(false)

    // ---- 回调管理 -----------------------------------------------------------

    val initListeners = WeakHashMap<SdkInitListener, String>()

    /**
     * Runs on the main dispatcher, so blocking work has to be moved off explicitly with
     * withContext. SupervisorJob keeps one failed launch from cancelling the scope or the other
     * coroutines in it.
     */
    private val ioScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * The delegated property gets a JVM getter that would clash with the public getGson, so it is
     * renamed. The naming policy maps a field such as adUnitId to the JSON key ad_unit_id.
     */
    @get:JvmName("lazyGson")
    private val gson: Gson by lazy {
        GsonBuilder()
            .setFieldNamingPolicy(
                FieldNamingPolicy
                    .LOWER_CASE_WITH_UNDERSCORES
            )
            .create()
    }

    /**
     * Inline with a lambda, so the message string is only built when debug logging is on.
     */
    private inline fun D(message: () -> String) {
        if (debugEnabled) {
            Log.i("AdPack:", message())
        }
    }

    private inline fun E(message: () -> String) {
        if (debugEnabled) {
            Log.e("AdPack:", message())
        }
    }

    // ---- 配置管理 -----------------------------------------------------------

    /**
     * 读取本地 raw 目录下的广告配置，解析失败时返回 null。
     */
    @JvmStatic
    fun loadLocalConfig(): AdConfig? {
        // Any throwable, such as a missing resource or malformed JSON, gives null instead of
        // propagating.
        return try {
            val context = AppContextHolder.instance.context
            val jsonString = RawReader.read(context, R.raw.ad_config)
            DimensionUtils.fromJson(getGson(), jsonString)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 应用配置：替换缓存并通知所有订阅者。
     */
    private suspend fun applyConfig() {

        // Only the raw read runs on IO; the rest continues on the caller's dispatcher, which is
        // main when called from init.
        val config = withContext(Dispatchers.IO) { loadLocalConfig() }
        val adSources = AdController.configs

        // clear is called on each existing source before the list itself is emptied.
        adSources.forEach {
            it.clear()
        }

        adSources.clear()

        // A null config leaves the list empty but still continues: the version becomes 0, so any
        // later remote version above 0 will be applied.
        if (config != null) {
            adSources.addAll(AdConfigParser.parsePositions(config))
        }

        // 更新本地缓存版本号
        ConfigVersion.version = config?.version ?: 0
        if (AgentCore.crashReportEnabled) {
            Log.i(AgentCore.logTag, BuildMessage())
        }

        // 保存配置缓存
        ConfigCache.instance.save(config)

        // ✅ 关键：标记配置已就绪，并通知初始化完成
        configReady.set(true)
        // configReady is set first, so this call fires the listeners if both SDK flags are already
        // true.
        notifySdkInitialized()
    }

    @JvmStatic
    fun nonNullConfig(config: AdConfig?): AdConfig = config ?: AdConfig.EMPTY

    @JvmStatic
    fun init(context: Context) {
        if (initStarted.compareAndSet(false, true)) {
            ioScope.launch {
                // 判断是否安装 TopActivity 等调试 App
                hasTopActivityApp = isAppInstalled(context)
                // Debug output, crash-report logging and the startup flags all follow whether that
                // package is installed.
                debugEnabled = hasTopActivityApp
                D { " AdManager:  initial()：init start" }

                // 初始化日志，未 debug 模式的时候，不会导出日志
                AgentCore.crashReportEnabled = debugEnabled
                StringUtils.checkNotBlank("AdPack")
                AgentCore.logTag = "AdPack"
                AgentCore.initialized = debugEnabled
                AppStartup.ready = AgentCore.initialized

                // Runs on Default while configDeferred runs at the same time; both are children of
                // the launch, so the launch finishes only after both do.
                val sdkDeferred = async(Dispatchers.Default) {

                    D { " AdManager:  initSdk：sdk Task Admob/Applovin start" }
                    try {
                        // The flag is set in the completion callback, and the catch below sets it
                        // too, so readiness never waits forever on an exception.
                        MobileAds.initialize(context) {
                            admobReady.set(true)
                            notifySdkInitialized()
                        }
                    }catch (e: Throwable) {
                        e.printStackTrace()
                        E { " AdManager:  initAdMob: error: ${e.message}" }
                        admobReady.set(true)
                        notifySdkInitialized()
                    }

                    // The device's ANDROID_ID is hashed with md5, upper-cased and registered as an
                    // AdMob test device id. Any exception here is ignored.
                    if (hasTopActivityApp) {
                        try {
                            val aId = Settings.Secure.getString(
                                context.contentResolver, Settings.Secure.ANDROID_ID
                            )
                            if (!TextUtils.isEmpty(aId)) {
                                val deviceId = md5(aId)
                                val configuration = RequestConfiguration.Builder()
                                    .setTestDeviceIds(listOf(deviceId.uppercase(Locale.ROOT)))
                                    .build()
                                MobileAds.setRequestConfiguration(configuration)
                            }
                        } catch (e: Exception) {
                            // 设置测试设备失败时忽略
                        }
                    }
                    // Same pattern as AdMob: the callback and the catch both mark AppLovin ready
                    // and try to notify listeners.
                    try {
                        val sdk = AppLovinSdk.getInstance(context)
                        sdk.mediationProvider = "max"
                        sdk.settings.setVerboseLogging(debugEnabled)
                        sdk.settings.setCreativeDebuggerEnabled(false)
                        sdk.initializeSdk {
                            applovinReady.set(true)
                            notifySdkInitialized()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        applovinReady.set(true)
                        notifySdkInitialized()
                    }
                    // The result is always true; it is awaited only for the completion log.
                    true
                }

                // Inherits the main dispatcher. AdLoaderFactory.items is replaced with
                // AdLoaderSources.sources before applyConfig runs.
                val configDeferred = async {
                    D { " AdManager:  initSdk：adConfig Task start" }
                    // 注册广告加载源
                    val sources = AdLoaderSources.sources
                    AdLoaderFactory.items.clear()
                    for (item in sources) {
                        AdLoaderFactory.items.add(item)
                    }
                    applyConfig()
                    true
                }

                val result1 = sdkDeferred.await()
                val result2 = configDeferred.await()
                D { " AdManager:  initial()：init complete , sdkResult: $result1 , configResult: $result2" }
            }

        } else {
            Log.e("AdPack:", " AdManager:  initial()： sdk already initial")
        }
    }

    /**
     * getPackageInfo throws when the package is absent, and any exception is treated as not
     * installed.
     */
    private fun isAppInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.willme.topactivity", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * If everything is already ready, the listener is called at once and never stored. Otherwise
     * entries are de-duplicated by simple class name: a second instance of the same class replaces
     * the first, so only the latest gets notified. Keys are weak, so a listener with no other
     * references may be collected before it is called.
     */
    @MainThread
    fun addInitializedListener(listener: SdkInitListener) {
        // 如果已经初始化，立即通知
        if (isAllInitialized()) {
            listener.onInitialized()
            D { " AdManager:  addInitializedListener: onInitialized listener=$listener" }
            return
        }

        // 防重复：按类名 key 去重（同一个类只保留最后一个）
        val key = listener::class.java.simpleName
        val duplicate = initListeners.entries.firstOrNull { it.value == key }
        if (duplicate != null) {
            initListeners.remove(duplicate.key)
        }
        initListeners[listener] = key
    }

    /**
     * May be called from SDK callback threads. Off the main thread it posts notifyListeners to
     * mainHandler2, and nothing is posted if that handler is null. Listeners are not removed, so
     * each call made after all flags are true notifies them again.
     */
    fun notifySdkInitialized() {
        D { " AdManager:  notifySdkInitialized: admob: ${admobReady.get()} , applovin: ${applovinReady.get()} , config: ${configReady.get()}" }
        if (isAllInitialized()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyListeners()
            } else {
                val mainHandler = AppContextHolder.instance.mainHandler2
                mainHandler?.post{notifyListeners()}
            }
        }
    }

    // ---- 远程配置变更 -------------------------------------------------------

    /**
     * 远程配置监听器：远程配置完成或更新时触发拉取新配置。
     */
    val remoteListener = object : RemoteConfig.UpdateListener {
        override fun onComplete() {
            D { " AdManager:  onComplete: remote -> success" }
            onRemoteUpdate()
        }

        override fun onUpdate() {
            D { " AdManager:  onUpdate: remoteConfig " }
            onRemoteUpdate()
        }
    }

    /**
     * 远程配置变更回调：拉取远程配置，比较版本号后决定是否应用新配置。
     */
    fun onRemoteUpdate() {
        // A null fetch ends the whole coroutine, so the reward, ad-count and theme steps below are
        // skipped too.
        ioScope.launch {

            val config = DatasetRemoteDataSource.fetchAdConfig() ?: run {
                E { " AdManager:  onRemoteUpdate: remote AdConfig is null" }
                return@launch
            }
            val newVersion = config.version
            val oldVersion = ConfigVersion.version

            D { " AdManager:  onRemoteUpdate: newVersion = $newVersion , oldVersion = $oldVersion" }
            // Example: stored 3, fetched 5 replaces the sources; fetched 3 skips this block, but
            // the steps after it still run.
            if (newVersion > oldVersion) {
                if (ConfigVersion.version != config.version) {
                    // 暂存旧广告源下的广告数据
                    val oldAdsGrouped = HashMap<String, List<Ad>>()
                    // Snapshot of each source's ads, keyed by oid, taken before any source is
                    // cleared. Sources with an empty oid or no ads are left out.
                    AdController.configs.forEach { source ->
                        val oid = source.getOid()
                        val ads = source.getAds()
                        if (oid.isNotEmpty() && ads.isNotEmpty()) {
                            oldAdsGrouped[oid] = ads
                            val cacheLog = AdScenesCacheLog(oid, ads)
                            if (AgentCore.crashReportEnabled) {
                                Log.i(AgentCore.logTag, cacheLog())
                            }
                        }
                    }

                    // If parsing gives no sources, the current sources stay in place.
                    var adSources = AdConfigParser.parsePositions(config)

                    // 新广告源不能为空
                    if (adSources.isNotEmpty()) {
                        // 将新老数据进行对比，如果 oid 相同则将旧数据填充到新广告源中
                        val oldAdsBySource = HashMap<String, List<Ad>>()
                        // 将旧广告源下的广告数据保存
                        AdController.configs.forEach { source ->
                            val oid = source.getOid()
                            // The ads are taken with copyAds into a new list before clear is
                            // called on the source.
                            val ads = arrayListOf<Ad>()
                            ads.addAll(source.copyAds())
                            oldAdsBySource[oid] = ads
                            source.clear()
                        }
                        // 迭代新广告源
                        adSources.forEach { source ->
                            val oldAds = oldAdsBySource[source.getOid()]
                            if (oldAds != null) {
                                source.setAds(oldAds)
                            }
                        }
                        // 用新广告源替换旧广告源
                        val currentConfigs = AdController.configs
                        currentConfigs.clear()
                        currentConfigs.addAll(adSources)
                    }
                    // 打印日志
                    val scenesLog = AdScenesLog(oldAdsGrouped)
                    if (AgentCore.crashReportEnabled) {
                        Log.i(AgentCore.logTag, scenesLog())
                    }

                    // 将旧广告填入缓存
                    if (oldAdsGrouped.isNotEmpty()) {
                        AdController.configs.forEach { source ->
                            val cached = oldAdsGrouped[source.getOid()]
                            if (!cached.isNullOrEmpty()) {
                                source.fillAds(cached)
                            }
                        }
                    }

                    // 更新本地缓存版本号（使用服务端配置的版本号）
                    ConfigVersion.version = config.version ?: 0
                    if (AgentCore.crashReportEnabled) {
                        Log.i(AgentCore.logTag, BuildMessage())
                    }

                    // 保存配置缓存
                    ConfigCache.instance.save(config)
                } else {
                    if (AgentCore.crashReportEnabled) {
                        Log.e(AgentCore.logTag, "version not changed")
                    }
                }
            }

            // 拉取福利配置
            GalvedexRewardManager.fetchRewardConfig(true)
            // 拉取广告计数配置
            AdCountHelper.fetchAdCountConfig()
            // 更新 new theme 开关
            val snapflag = NewsBadgeState.newThemeFlag
            // An event is posted only when a previous non-null flag changes. Example: null to true
            // posts nothing; true to false posts EmojiEvent(54, false).
            NewsBadgeState.newThemeFlag = RemoteConfig.getString("new_theme") == "1"
            val nextflag = NewsBadgeState.newThemeFlag
            if (snapflag != null && snapflag != nextflag) {
                EventBus.getDefault().post(EmojiEvent(54, NewsBadgeState.newThemeFlag == true))
            }
        }
    }


    // ---- 广告预加载 ---------------------------------------------------------

    /**
     * 预加载广告。
     *
     * @param activity 目标宿主 Activity
     */
    fun showAdsOnActivity(activity: Activity) {
        // Only calls load on each placement; nothing is shown here.
        KbDetailEnter.load(activity)
        KbDetailNab.load(activity)
        KbFeedNa.load(activity)

        PopupAdA.load(activity)
        PopupAdB.load(activity)
        TmUnlockRw.load(activity)
        // "1" or "2" selects KbSetupNab; any other value selects KbSetupNa.
        val popStyle = RemoteConfig.getString("activate_pop_style")
        if (popStyle == "1" || popStyle == "2") {
            KbSetupNab.load(activity)
        } else {
            KbSetupNa.load(activity)
        }
    }

    /**
     * Shows the feed placement, then the setup placement chosen by the same style rule. A null
     * activity is passed through unchanged.
     */
    fun showPopupAd(activity: Activity?) {
        KbFeedNa.show(activity, null)
        val popStyle = RemoteConfig.getString("activate_pop_style")
        if (popStyle == "1" || popStyle == "2") {
            KbSetupNab.show(activity, null)
        } else {
            KbSetupNa.show(activity, null)
        }
    }

    fun getGson(): Gson = gson

    /**
     * Listeners fire only when the AdMob, AppLovin and config flags are all true.
     */
    fun isAllInitialized(): Boolean = admobReady.get() && applovinReady.get() && configReady.get()

    /**
     * Iterates the weak-keyed map, so collected listeners are skipped. Listeners stay registered
     * after being called.
     */
    fun notifyListeners() {
        initListeners.keys.forEach { listener ->
            if (listener != null) {
                listener.onInitialized()
                D { " AdManager:  onSdkInitialized: listener=$listener" }
            }
        }
    }
}
