package com.kk.subscribe.ui

import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import com.bralerix.plugin.track.TrackSpec
import com.ikeyboard.theme.zombie.skull.R
import com.kk.subscribe.ui.model.ProductConfig
import com.kk.subscribe.ui.model.SubscribeSuccessFul
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.SPUtils
import subscribe.Subscribe2

/** The VIP page: plans from the config, an unpaid store answer leaves the user without VIP; a purchase the store reports makes them VIP. */
@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {

    @After
    fun tearDown() = TestPurchases.clear()

    private fun waitFor(cond: () -> Boolean) {
        repeat(300) {
            if (cond()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", cond())
    }

    @Test
    fun unpaidPurchaseKeepsTheLockAndAStorePurchaseMakesVip() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(SubscribeActivity::class.java, SubscribeActivity.createIntent(app, TrackSpec())).setup()
        val page = controller.get()
        val plans = { page.viewModel.items.value.orEmpty().filterIsInstance<ProductConfig>() }
        waitFor { plans().size == 3 && page.viewModel.billingRepository.dataSource.skuDetailsMap["app_full_sub_weekly"]?.value != null }
        assertEquals("app_full_sub_weekly", plans().first { it.isSelect }.sku)

        page.findViewById<View>(R.id.continueLayout).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.subscribe_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(Subscribe2.isVip())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ctaGroup).visibility)

        TestPurchases.give("app_full_sub_monthly", BillingClient.SkuType.SUBS)
        controller.pause().resume()
        waitFor { Subscribe2.isVip() && page.viewModel.items.value.orEmpty().any { it is SubscribeSuccessFul } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.findViewById<View>(R.id.ctaGroup).visibility)
        assertTrue(SPUtils.getBoolean("is_subscribed", false))
    }
}
