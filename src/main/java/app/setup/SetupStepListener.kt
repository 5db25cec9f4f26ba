package app.setup

/**
 * 接收激活设置引导弹窗回调的页面
 */
interface SetupStepListener {
    /**
     * 引导弹窗的视图已初始化
     */
    fun onSetupChanged()
}
