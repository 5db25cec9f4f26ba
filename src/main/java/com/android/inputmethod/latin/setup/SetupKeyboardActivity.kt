package com.android.inputmethod.latin.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.setup.SetupStepListener
import app.text.InputMethodUtils

/**
 * 键盘激活向导：1 在系统设置中启用本输入法，2 在输入法选择器中选中本输入法，0 完成。
 * 完成后带着调用方传入的参数（extra_bundle）以 RESULT_OK 返回调用方。
 */
class SetupKeyboardActivity : AppCompatActivity(), SetupStepListener {

    /** 调用方传入的激活参数（来源、主题名称与 key、类型、激活来源） */
    var args: Bundle? = null

    /** 当前步骤：1 未启用，2 未设为默认，0 已完成 */
    var setupStep = 1

    /** 已为其打开过系统页面的步骤，避免回到本页时重复打开 */
    var launchedStep = 0

    companion object {
        const val EXTRA_BUNDLE = "extra_bundle"

        @JvmStatic
        fun newIntent(context: Context, bundle: Bundle?): Intent =
            Intent(context, SetupKeyboardActivity::class.java).putExtra(EXTRA_BUNDLE, bundle)

        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle?): Intent = newIntent(context, bundle)

        /** 按输入法的启用与默认状态计算当前步骤 */
        @JvmStatic
        fun getSetupStep(context: Context): Int {
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            return when {
                !InputMethodUtils.isInputMethodEnabled(context, manager) -> 1
                !InputMethodUtils.isDefaultInputMethod(context, manager) -> 2
                else -> 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = intent?.getBundleExtra(EXTRA_BUNDLE)
    }

    override fun onResume() {
        super.onResume()
        onSetupChanged()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            onSetupChanged()
        }
    }

    override fun onSetupChanged() {
        // 系统设置页返回后，启用状态的缓存需重新读取
        InputMethodUtils.lastCheckMillis = 0L
        setupStep = getSetupStep(this)
        when (setupStep) {
            0 -> finishSetup()
            1 -> if (launchedStep != 1) {
                launchedStep = 1
                startInputMethodSettings()
            }
            2 -> if (launchedStep != 2 && hasWindowFocus()) {
                launchedStep = 2
                showInputMethodPicker()
            }
        }
    }

    /** 第 1 步：打开系统的输入法设置页 */
    fun startInputMethodSettings() {
        val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            launchedStep = 0
        }
    }

    /** 第 2 步：弹出系统的输入法选择器 */
    fun showInputMethodPicker() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.showInputMethodPicker()
    }

    /** 设置完成：把激活参数交回调用方 */
    fun finishSetup() {
        val data = Intent().putExtra(EXTRA_BUNDLE, args)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
