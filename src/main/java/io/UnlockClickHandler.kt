/*
 * Click callback for the unlock button: it records "unlock_click" as the click source and fires a
 * one-shot unlock event, but unlike the apply handler it leaves the dialog open.
 */
package io

import android.view.View
import app.utils.ConsumableEvent
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

/**
 * 处理解锁按钮点击的处理器
 * 设置点击来源为“解锁点击”并触发解锁事件
 */
class UnlockClickHandler(
    private val fragment: ThemeUnlockDialogFragment
) : (View) -> Unit {
    /**
     * 点击解锁按钮时调用，更新ViewModel相关LiveData
     * @param view 触发点击事件的视图
     */
    override fun invoke(view: View) {
        with(fragment.viewModel) {
            clickSource.value = "unlock_click"
            unlockClickEvent.value = ConsumableEvent(Unit)
        }
    }
}
