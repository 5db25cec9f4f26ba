package themedetail

internal object InterstitialObserver : (Boolean) -> Unit {
    override fun invoke(isShowInterstitial: Boolean) {
        // The value is received, but no interstitial is shown
    }
}
