/*
 * Reacts to the enabled flag for the unlock dialog, mirroring the fragment's enabledEventData
 * observer: true makes one member call each on the unlock button, loading bar and unlock frame,
 * and false hands the layout back to showUnlockView.
 */
package io

import com.android.billingclient.api.K
import com.android.billingclient.api.t
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

/**
 * 处理解锁弹窗状态变化的处理器
 * 根据状态切换解锁按钮、加载条与解锁区域的显示
 */
class UnlockDialogStateHandler(
    private val fragment: ThemeUnlockDialogFragment
) : (Boolean) -> Unit {
    /**
     * 根据状态调整UI显示
     * @param enabled 为 true 时隐藏解锁按钮并显示加载条，否则恢复解锁视图
     */
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            with(fragment.binding.btnUnlock) {
                t()
            }
            with(fragment.binding.loadingBar) {
                K()
            }
            with(fragment.binding.flUnlock) {
                K()
            }
        } else {
            fragment.showUnlockView()
        }
    }
}
