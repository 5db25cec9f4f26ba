/*
 * Sets up app-wide singletons once from an application context and offers small helpers for flows,
 * view text scanning and starting coroutines. init sets state.enabled so that later calls do
 * nothing. It then wires a SettingsObserver into the hub, registers lifecycle callbacks, caches
 * the UI mode manager, density and window manager, listens for HDMI audio plug broadcasts and
 * starts the foreground monitor. collectTexts and matchesAny work as a pair: the first gathers
 * short lowercased texts from a view tree, and the second checks them against keys.
 * runUndispatched runs a suspend block directly on the calling thread and settles the coroutine
 * with its outcome.
 */
package app.settings

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import at.StickerViewModel
import fa.SettingsObserver
import ga.ActivityTracker
import ga.ForegroundMonitor
import ga.ObserverHub
import ga.ScreenUtils
import h2.ViewTree
import ja.DisplayInfo
import ja.HdmiPlugReceiver
import ja.UiModeHolder
import jt.CharTable
import ts.SearchBar
import vs.CoroutineSupport
import vs.DimensionUtils
import vs.FailedResult
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 初始化
 * */
object AppBootstrap {

    /**
     * Shared holder whose enabled flag guards init; a fresh holder here would let init run its
     * setup again.
     */
    @JvmField
    var state: SettingsHolder = SettingsHolder()

    @JvmStatic
    fun init(context: Context) {
        val appContext: Context = context.applicationContext
        DimensionUtils.ensureNotNull(appContext, "Application Context cannot be null")
        val holder: SettingsHolder = this.state
        if (!holder.enabled) {
            holder.enabled = true
            val hub = ObserverHub.getInstance()

            hub.observer = SettingsObserver(
                Handler(),
                appContext,
                DimensionUtils(),
                hub
            )

            val tracker = ActivityTracker.instance
            // Lifecycle callbacks can only be registered on an Application, so other context types
            // skip this step.
            if (appContext is Application) {
                appContext.registerActivityLifecycleCallbacks(tracker)
            }

            UiModeHolder.uiModeManager = appContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
            DisplayInfo.density = appContext.resources.displayMetrics.density
            DisplayInfo.windowManager = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val filter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
            appContext.registerReceiver(HdmiPlugReceiver(), filter)
            val screenUtils = ScreenUtils.instance
            screenUtils.context = appContext.applicationContext

            // 设置全局
            val monitor = ForegroundMonitor.instance
            // started keeps the watcher from being registered and initialised twice, independent
            // of the holder flag.
            if (!monitor.started) {
                if (appContext is Application) {
                    appContext.registerActivityLifecycleCallbacks(monitor.watcher)
                }
                val watcher = monitor.watcher
                watcher.listener = monitor
                watcher.active = true
                // The listener and active flag are set before the state is computed, so
                // notifyState runs with the monitor already attached; lastState then records that
                // first state.
                watcher.state = watcher.computeState()
                watcher.notifyState(watcher.state)
                monitor.lastState = monitor.watcher.state
                monitor.started = true
            }
        }
    }

    @JvmStatic
    fun charClassOf(c: Char): Byte {
        // Characters below '~' index CharTable.charClasses by their code, so 'A' reads entry 65;
        // '~' and anything above it return 0.
        return if (c < '~') CharTable.charClasses[c.code] else 0
    }

    /**
     * 去除连续重复的值
     * */
    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> {
        return flow.distinctUntilChanged()
    }

    /**
     * 取第一个元素，没有元素时抛出异常
     * */
    @JvmStatic
    suspend fun <T> firstOf(flow: Flow<T>): T {
        return flow.first()
    }

    /**
     * 递归遍历 ViewGroup 以收集文案
     * */
    @JvmStatic
    fun collectTexts(v: View): List<String> {
        val r: MutableList<String> = ArrayList<String>()

        // EditText is a subclass of TextView, so it must be matched first to leave typed input out
        // of the result.
        when (v) {
            // 编辑框
            is EditText -> {
                return r
            }
            // 文案内容
            is TextView -> {
                val res = v.text.toString()
                // Keeps only texts of 1 to 99 characters; a 100-character label is dropped.
                if (!res.isEmpty() && res.length < 100) {
                    r.add(res.lowercase(Locale.getDefault()))
                }

                return r
            }
            else -> {
                // Any other view goes through ViewTree.childrenOf, and the results are appended
                // depth-first in child order.
                val views = ViewTree.childrenOf(v)
                for (child in views) {
                    r.addAll(collectTexts(child))
                }

                return r
            }
        }
    }

    /**
     * 任一文案与任一关键字匹配时返回 true
     * */
    @JvmStatic
    fun matchesAny(texts: List<String>, keys: List<String>): Boolean {
        // Returns on the first text/key pair that matches; an empty texts or keys list gives
        // false.
        for (text in texts) {
            keys.forEach {
                if (SearchBar.matches(text, it, false)) return true
            }
        }
        return false
    }

    /**
     * 直接执行挂起块，返回结果或挂起标记
     * */
    @JvmStatic
    fun <R, T> runUndispatched(
        coroutine: StickerViewModel<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        val result: Any? = try {
            // The cast invokes the suspend lambda with the coroutine as its continuation; anything
            // thrown is wrapped in FailedResult so it still passes through completeOnce.
            @Suppress("UNCHECKED_CAST")
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            FailedResult(e)
        }
        // The block suspended, so the coroutine will be resumed later and the caller only gets the
        // marker.
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = coroutine.completeOnce(result)
        // A state that is waiting on children also reports suspension; a failure rethrows its
        // cause; otherwise the unwrapped value is returned.
        if (state === CoroutineSupport.WAITING_CHILDREN) return COROUTINE_SUSPENDED
        if (state is FailedResult) throw state.cause
        return CoroutineSupport.unwrapState(state)
    }

    /**
     * 在 scope 中启动收集
     * */
    @JvmStatic
    fun <T> Flow<T>.launchCollect(scope: CoroutineScope): Job {
        // collect() with no action drains the flow only for its side effects; cancelling the
        // returned Job stops it.
        return scope.launch {
            collect()
        }
    }
}
