package app.ads.nativead

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * 【功能】原生广告布局及其视图元素的契约
 */
interface AdViewIds {
    /**
     * 获取广告布局 ID。
     */
    @LayoutRes
    fun getLayoutId(): Int

    /**
     * 隐藏广告标题
     * **/
    @IdRes
    fun hideTitle()

    /**
     * 隐藏广告图标
     */
    @IdRes
    fun hideIcon()

    /**
     * 隐藏广告描述
     */
    @IdRes
    fun hideBody()

    /**
     * "了解更多"按钮
     */
    @IdRes
    fun getCallToActionId(): Int

    /**
     * 隐藏广告图片
     */
    @IdRes
    fun hideMedia()

    /**
     * 隐藏广告中的应用评分
     */
    @IdRes
    fun hideStar()

    /**
     * 隐藏广告选项
     */
    @IdRes
    fun hideOptions()
}
