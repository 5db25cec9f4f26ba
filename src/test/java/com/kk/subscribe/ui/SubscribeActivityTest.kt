package com.kk.subscribe.ui

import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestPurchases
import com.bralerix.plugin.track.TrackSpec
import com.bralerix.ui.main.MainActivity
import com.ikeyboard.theme.zombie.skull.R
import com.kk.subscribe.ui.model.ProductConfig
import com.kk.subscribe.ui.model.SubscribeSuccessFul
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.SPUtils
import server.LocalServer
import store.Ui
import subscribe.Subscribe2

/**
 * The VIP page: plans from the config, an unpaid store answer leaves the user without VIP; a purchase the store reports makes them VIP.
 * The keyboard tab's VIP icon opens it; a subscription the store reports at start makes the user VIP without it.
 * Tests run by name: the first runs in a new process (one JVM per test class), the later ones after an earlier run's state.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SubscribeActivityTest {

    @After
    fun tearDown() {
        TestPurchases.clear()
        LocalServer.stop()
    }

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

    @Test
    fun theKeyboardTabsVipIconOpensTheVipPageAndNoPurchaseIsNoVip() {
        LocalServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Ui.shown(main, "Hot")
        waitFor { !Subscribe2.isVip() } // the first test left the user VIP; this start finds no purchase
        main.findViewById<View>(R.id.ivSubscribe).performClick()

        val page = Ui.next(SubscribeActivity::class.java)
        assertEquals("keyboard_page_Hot", page.intent.getStringExtra("key_source"))
        Ui.shown(page, "Monthly for  month")
        Ui.shown(page, "Yearly for  year")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ctaGroup).visibility)
    }

    @Test
    fun aSubscriptionTheStoreReportsAtStartIsVipWithoutTheVipPage() {
        assertFalse(Subscribe2.isVip())
        TestPurchases.give("app_full_sub_yearly", BillingClient.SkuType.SUBS) // bought in an earlier run
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { Subscribe2.isVip() }
        assertTrue(SPUtils.getBoolean("is_subscribed", false))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
