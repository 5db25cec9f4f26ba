/*
 * Click callback for the apply button: it records "apply_click" as the click source and fires a
 * one-shot apply event carrying true on the fragment's view model, then dismisses the dialog.
 */
package io

import android.view.View
import app.utils.ConsumableEvent
import com.bralerix.ui.themes.detail.ThemeUnlockDialogFragment

/**
 * 处理应用主题按钮点击的处理器
 * 设置点击来源为“应用点击”并触发应用事件，然后关闭弹窗
 */
class ApplyClickHandler(
    private val fragment: ThemeUnlockDialogFragment
) : (View) -> Unit {
    /**
     * 点击应用按钮时调用，更新ViewModel相关LiveData并关闭弹窗
     * @param view 触发点击事件的视图
     */
    override fun invoke(view: View) {
        with(fragment.viewModel) {
            clickSource.value = "apply_click"
            applyEvent.value = ConsumableEvent(true)
        }
        fragment.dismissAllowingStateLoss()
    }
}
