package app.ads

interface AdCountSource {
    /**
     * Trả về số lượng quảng cáo tối đa cho màn hình này
     */
    fun getMaxAdCount(): Int
}
