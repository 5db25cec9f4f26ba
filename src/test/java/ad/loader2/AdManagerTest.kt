package ad.loader2

import android.app.Activity
import android.os.Looper
import ads.events.AdEventListener
import ads.events.FullScreenAdCallback
import ads.interstitial.InterstitialAdWrapper
import app.ads2.ViewAd
import com.applovin.sdk.AppLovinSdk
import com.kk.adpack.config.AdUnit
import com.kk.adpack.config.BannerExtra
import com.quaberia.diy.theme.create.CreateThemeActivity
import diy.event.DiyPageEnterI
import diy.event.DiyPageExitI
import diy.event.DiySetNab
import immediate.ImmediateLoadPolicy
import com.applovin.mediation.ads.MaxAdView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ad engine: the bundled ad config's position loads its unit through the network stand-in, once, until its ad is used. */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private val events = ArrayList<String>()

    private val listener = object : AdEventListener {
        override fun onRewardEarned(oid: String) { events += "reward" }
        override fun onAdClosed(oid: String) { events += "closed" }
        override fun onAdLoadStarted(oid: String) { events += "start" }
        override fun onAdLoaded(oid: String) { events += "loaded" }
        override fun onAdShowed(oid: String) { events += "showed" }
        override fun onAdFailedToShow(oid: String, errorMsg: String?) { events += "failed $errorMsg" }
        override fun onAdEvent(viewAd: ViewAd) {}
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(300) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out: $events", cond())
    }

    /** The ad start-up of App's process; the engine starts once a JVM, the MAX SDK once an application. */
    private fun startAds() {
        val app = RuntimeEnvironment.getApplication()
        ads2.AdManager.init(app)
        AppLovinSdk.getInstance(app).initializeSdk(null)
        waitFor { ads2.AdManager.isAllInitialized() && AppLovinSdk.getInstance(app).isInitialized }
    }

    @Test
    fun aConfiguredPositionLoadsOnceUntilItsAdIsUsed() {
        startAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertTrue(AdManager.showAd(activity, "tm_unlock_rw", listener))
        waitFor { AdManager.findConfig("tm_unlock_rw")!!.isReady("tm_unlock_rw") }
        assertFalse("its one ad is kept: no second load", AdManager.showAd(activity, "tm_unlock_rw", null))
        assertFalse(AdManager.showAd(activity, "not_configured", null))
    }

    @Test
    fun aUnitThatRefillsIsLoadedOnceAsItsLoadStarts() {
        startAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val unit = AdUnit("max", 6, 1, "refill_reward", true, 200, BannerExtra())
        val scene = AdSceneImpl("refill_rw", listOf(listOf(unit)), false, 1, ImmediateLoadPolicy, true, false)
        assertTrue(scene.load(activity))
        waitFor { scene.isReady("refill_rw") }
    }

    @Test
    fun leavingTheDiyCreatorShowsItsExitInterstitialThroughTheEngine() {
        val app = RuntimeEnvironment.getApplication()
        startAds()
        // the creator loads its exit interstitial as it resumes
        val creator = Robolectric.buildActivity(CreateThemeActivity::class.java, CreateThemeActivity.newIntent(app, null)).setup().get()
        DiyPageExitI.load(creator, listener)
        waitFor { AdManager.findConfig("diy_page_exit_i")!!.isReady("diy_page_exit_i") }

        creator.onBackPressedDispatcher.onBackPressed()
        waitFor { "closed" in events }
        assertEquals(listOf("showed", "closed"), events.filter { it == "showed" || it == "closed" })
        assertTrue(creator.isFinishing)
        assertFalse("its one ad was used", AdManager.findConfig("diy_page_exit_i")!!.isReady("diy_page_exit_i"))
    }

    @Test
    fun anInterstitialKeptPastItsTimeIsNotShownButLoadedAfresh() {
        startAds()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DiyPageEnterI.load(activity, listener)
        waitFor { AdManager.findConfig("diy_page_enter_i")!!.isReady("diy_page_enter_i") }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3001))
        assertFalse("an ad older than 3000 s is dropped", DiyPageEnterI.show(activity))
        assertEquals(0, events.count { it == "showed" })
        waitFor { AdManager.findConfig("diy_page_enter_i")!!.isReady("diy_page_enter_i") }
        assertTrue(DiyPageEnterI.show(activity))
        waitFor { "showed" in events }
    }

    @Test
    fun theDiyCreatorsNativeAdIsPutIntoItsLayoutOnceLoaded() {
        val app = RuntimeEnvironment.getApplication()
        startAds()
        val controller = Robolectric.buildActivity(CreateThemeActivity::class.java, CreateThemeActivity.newIntent(app, null)).setup()
        val container = controller.get().binding!!.adContainer
        waitFor { DiySetNab.isLoaded() }
        assertEquals("not before it has loaded", 0, container.childCount)

        controller.pause().resume()
        assertEquals("diy_set_nab", (container.getChildAt(0) as MaxAdView).adUnitId)
        shadowOf(Looper.getMainLooper()).idle() // the loads the resume started end within this test
    }

    @Test
    fun aShownInterstitialReportsItsShow() {
        val calls = ArrayList<String>()
        InterstitialAdWrapper.InterstitialCallback(object : FullScreenAdCallback {
            override fun onAdShowed() { calls += "showed" }
            override fun onAdLoaded() { calls += "loaded" }
            override fun onAdClosed() { calls += "closed" }
            override fun onAdFailedToShow(errorMsg: String) { calls += "failed" }
        }).onAdShowedFullScreenContent()
        assertEquals(listOf("showed"), calls)
    }
}
