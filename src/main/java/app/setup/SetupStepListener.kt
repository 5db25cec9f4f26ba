package app.setup

/**
 * 接收激活设置引导弹窗回调的页面
 */
interface SetupStepListener {
    /**
     * 引导弹窗的视图已初始化
     */
    fun onSetupChanged()

    /** The enable-keyboard step was tapped. */
    fun onPermissionStep1Click() {}

    /** The select-keyboard step was tapped. */
    fun onPermissionStep2Click() {}

    /** The area above or below the guide was tapped (try the keyboard). */
    fun onTestModel() {}

    /** The guide is closed. */
    fun onSetupStepClose() {}
}
