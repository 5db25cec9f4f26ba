package app.ads.nativead

/**
 * 【功能】提供原生广告视图 ID 的接口
 */
interface AdViewHolderProvider {
    fun getViewIds(): AdViewIds
}
