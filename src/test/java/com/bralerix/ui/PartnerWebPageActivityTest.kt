package com.bralerix.ui

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import app.galvedex.GalvedexRewardManager
import app.remoteconfig.RemoteConfig
import com.bralerix.ui.main.MainActivity
import com.ikeyboard.theme.zombie.skull.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import server.LocalServer
import store.Ui
import java.time.Duration

/** The partner page: time on it earns the reward, leaving early earns none; the keyboard tab's partner icon opens it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the server runs before the app starts and fetches its Remote Config
class PartnerWebPageActivityTest {

    @Before
    fun setUp() {
        LocalServer.start()
        Ui.newRemoteConfigProcess()
        Ui.started() // the partner configs as the server's Remote Config serves them
        runBlocking { GalvedexRewardManager.fetchRewardConfig(true) }
    }

    @After
    fun tearDown() {
        RemoteConfig.cache.clear()
        LocalServer.stop()
    }

    private fun open() = Robolectric.buildActivity(
        PartnerWebPageActivity::class.java,
        PartnerWebPageActivity.newIntent(RuntimeEnvironment.getApplication(), "t", GalvedexRewardManager.timeoutConfig.value!!.link, 5)
            .putExtra("request", 2)
    ).setup().get()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun timeOnThePartnerPageEarnsTheReward() {
        val page = open()
        val link = GalvedexRewardManager.timeoutConfig.value!!.link!!
        assertTrue(link, link.startsWith(System.getProperty("api.base.url") + "/scene?sk=sk_timeout"))
        assertEquals(link, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        idle(6)
        val result = shadowOf(page).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(result.getBooleanExtra("galvedex_reward_result", false))
        assertEquals(2, result.getIntExtra("request", 0))
    }

    @Test
    fun leavingEarlyAsksFirstPausesAndEarnsNothing() {
        val page = open()
        idle(2)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back))
        assertNotNull(page.supportFragmentManager.findFragmentByTag("exit"))
        idle(10)
        assertNull(page.timeManager.rewardResult.value)
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        idle(1)
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(shadowOf(page).resultIntent.getBooleanExtra("galvedex_reward_result", true))
    }

    @Test
    fun theKeyboardTabsPartnerIconOpensThePartnerPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val icon = main.findViewById<View>(R.id.ivPartnerEntry)
        Ui.await { icon.hasOnClickListeners() }
        assertTrue(icon.isShown)
        icon.performClick()

        val page = Ui.next(PartnerWebPageActivity::class.java)
        assertEquals(page.getString(R.string.web_title_galvedex), page.binding.title.text.toString())
        val url = shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertTrue(url, url.startsWith(System.getProperty("api.base.url") + "/scene?sk=sk_icon&lzdid="))
    }
}
