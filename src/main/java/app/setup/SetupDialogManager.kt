/*
 * Chooses one of three setup guide dialogs from the remote config value activate_pop_style, shows
 * it, and later forwards step updates and visibility checks to that same instance. The style is
 * read once through a lazy value, so showDialog, isStepDialogShowing and updateStep branch the
 * same way for the manager's lifetime and reach the dialog that showDialog stored.
 */
package app.setup

import androidx.fragment.app.FragmentManager
import app.remoteconfig.RemoteConfig

/**
 * 展示激活设置引导浮层；
 * 根据远程配置支持三种样式；
 */
class SetupDialogManager {

    /**
     * RemoteConfig is read only on the first getStyle call; later remote changes are not seen by
     * this manager.
     */
    private val styleKey = lazy {
        RemoteConfig.getString("activate_pop_style")
    }
    private val defaultValue = "default"
    private val progressBar1Key = "progress_bar1"
    private val progressBar2Key = "progress_bar2"

    private fun getStyle(): String {
        //返回控制弹窗样式的配置值: 1, 2 或其他
        return styleKey.value
    }

    /**  样式1激活引导 */
    private var dialog1: ThemeSetupFragment? = null

    /**  样式2激活引导 */
    private var dialog2: SetupBottomFragment? = null

    /**  默认样式 */
    private var sheetDialog: SetupBottomSheet? = null

    /**
     * 根据远程配置 获取需要显示的样式并展示弹窗
     * @param setupValue 激活设置的步骤
     */
    fun showDialog(setupValue: Int, fragmentManager: FragmentManager, themeName: String) {
        // Only "1" and "2" select the other dialogs; any other value falls through to
        // SetupBottomSheet.
        val style = getStyle()
        when (style) {
            "1" -> {
                ThemeSetupFragment.newInstance(setupValue, themeName).apply {
                    dialog1 = this
                }.also {
                    // Each call creates a new instance and overwrites the stored reference, so
                    // later updates reach only the latest dialog.
                    it.showDialog(fragmentManager, "BottomSetUp1Dialog")
                }
            }

            "2" -> {
                SetupBottomFragment.newInstance(setupValue, themeName).apply {
                    dialog2 = this
                }.also {
                    it.showDialog(fragmentManager, "BottomSetUp2Dialog")
                }
            }

            else -> {
                SetupBottomSheet.newInstance(setupValue, themeName).apply {
                    sheetDialog = this
                }.also {
                    it.showDialog(fragmentManager, "BottomSetUpDialog")
                }
            }
        }
    }

    /**
     * 当前是否有激活设置的引导弹窗在显示
     */
    fun isStepDialogShowing(): Boolean {
        val style = getStyle()
        when (style) {
            "1" -> {
                // Until showDialog has run for this style the field is null, and the result is
                // false.
                return dialog1?.isShowing() == true
            }

            "2" -> {
                return dialog2?.isShowing() == true
            }

            else -> {
                return sheetDialog?.isShowing() == true
            }
        }
    }

    /**
     * 更新激活引导弹窗的步骤
     */
    fun updateStep(v: Int) {
        val style = getStyle()
        when (style) {
            "1" -> {
                dialog1?.updateStep(v)
            }

            "2" -> {
                dialog2?.updateStep(v)
            }

            else -> {
                // SetupBottomSheet's update method is showStep, which also stores the value in its
                // setupValue.
                sheetDialog?.showStep(v)
            }
        }
    }

}
