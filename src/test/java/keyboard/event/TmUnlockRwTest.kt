package keyboard.event

import android.app.Activity
import android.os.Looper
import ads2.AdRewardListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The theme unlock's rewarded placement: not ready at first (it loads then), once shown and closed it reports the reward. */
@RunWith(RobolectricTestRunner::class)
class TmUnlockRwTest {

    @Test
    fun aShownRewardedAdReportsTheReward() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var rewards = 0
        val listener = object : AdRewardListener() {
            var closed = false
            override fun onAdClosed(oid: String) { closed = true }
        }
        TmUnlockRw.onRewarded = { rewards++ }
        TmUnlockRw.addListener(listener)

        assertFalse("nothing loaded yet", TmUnlockRw.show(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(TmUnlockRw.isLoaded())
        assertTrue(TmUnlockRw.show(activity))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, rewards)
        assertTrue(listener.rewarded && listener.closed)
        TmUnlockRw.removeListener(listener)
    }
}
