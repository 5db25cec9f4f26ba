package ad.loader2

import android.app.Activity
import android.os.Looper
import ads.events.AdEventListener
import app.ads2.ViewAd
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

    @Test
    fun aConfiguredPositionLoadsOnceUntilItsAdIsUsed() {
        ads2.AdManager.init(RuntimeEnvironment.getApplication())
        waitFor { ads2.AdManager.isAllInitialized() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertTrue(AdManager.showAd(activity, "tm_unlock_rw", listener))
        waitFor { AdManager.findConfig("tm_unlock_rw")!!.isReady("tm_unlock_rw") }
        assertFalse("its one ad is kept: no second load", AdManager.showAd(activity, "tm_unlock_rw", null))
        assertFalse(AdManager.showAd(activity, "not_configured", null))
    }
}
