/*
 * Builds the argument Bundle that says what is being activated, reads how far input method setup
 * has got, and turns such a Bundle into analytics parameters. createArgs and createKeyboardArgs
 * write the same five keys that toTrackingParams reads back, so the key strings must match on both
 * sides. toTrackingParams also calls getSetupStep to add the current step.
 */
@file:JvmName("ActivateBundles")

package app.setup

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsReporter
import app.text.InputMethodUtils
import common.OPEN_BY_CLICK
import track.TrackSpecUtils

/**
 * 创建设置键盘激活参数
 *
 * @param source 调用方来源
 * @param name 主题或键盘名称
 * @param packageName 主题包名或键盘包名
 * @param type 主题ID或类型
 * @param activateSource 激活来源
 * @return 返回包含激活参数的Bundle对象
 */
fun createArgs(
    source: String,
    name: String,
    packageName: String,
    type: String?,
    activateSource: String
): Bundle {
    // Capacity 5 matches the five keys written below; type may be null, which toTrackingParams
    // then reports as "0".
    return Bundle(5).apply {
        putString("name", name)
        putString("key", packageName)
        putString("source", source)
        putString("type", type)
        putString("activate_source", activateSource)
    }
}

/**
 * 创建默认键盘激活参数
 *
 * @param type 类型
 * @param activateSource 激活来源
 * @return 返回包含激活参数的Bundle对象
 */
fun createKeyboardArgs(type: String?, activateSource: String): Bundle =
    Bundle(5).apply {
        putString("name", "keyboard")
        putString("key", "keyboard")
        putString("source", "keyboard")
        putString("type", type)
        putString("activate_source", activateSource)
    }

/**
 * Returns 1 when the input method is not enabled, 2 when it is enabled but not the default, and 0
 * when both checks pass. Enabled is tested first, so a method that is not enabled reports 1
 * whatever the default check says.
 */
fun Context.getSetupStep(): Int {
    val inputMethodManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    //当前处于第几步
    val isInputMethodEnabled =
        InputMethodUtils.isInputMethodEnabled(this, inputMethodManager)
    val isDefaultInputMethod =
        InputMethodUtils.isDefaultInputMethod(this, inputMethodManager)
    return if (!isInputMethodEnabled) {
        1
    } else if (!isDefaultInputMethod) {
        2
    } else {
        0
    }
}

fun Bundle.toTrackingParams(context: Context): AnalyticsReporter.ParamsBuilder = TrackSpecUtils.buildInstalledBundle(context).apply {
    // 主题名称
    putParam("name", getString("name") ?: "")
    // 主题key
    putParam("key", getString("key") ?: "")
    // 调用方来源
    putParam("source", getString("source") ?: "")
    // 进度: 1 未启用键盘,2 未设为默认键盘,0 已完成设置
    putParam("n", context.getSetupStep().toString())
    // Neither createArgs nor createKeyboardArgs writes page_type, so Bundles built by them always
    // fall back to "default" here.
    putParam("page_type", getString("page_type") ?: "default")

    putParam("type", getString("type") ?: "0")
    putParam("activate_source", getString("activate_source") ?: "other")

    putParam("open_type", OPEN_BY_CLICK)
}
