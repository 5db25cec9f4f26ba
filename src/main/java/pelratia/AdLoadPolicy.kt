package pelratia

import com.kk.adpack.config.AdUnit

/**
 * 负责判断广告加载结果是否还需要等待其他广告位。
 */
interface AdLoadPolicy {

    /**
     * @param requestingAdUnit 已加载完成的广告位
     * @param inProgressAdUnits 尚未返回结果的广告位
     * @return true 代表无需再等待其他广告位
     * @return false 代表继续等待
     */
    fun shouldSkip(requestingAdUnit: AdUnit, inProgressAdUnits: List<AdUnit>): Boolean

    fun reset()
}
