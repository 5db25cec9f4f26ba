package com.bralerix.ui.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.splash.SplashCallback
import com.bralerix.ui.BaseActivity
import gdpr.GdprConsent

/**
 * The launcher: shows the splash page (progress, consent, app-open ad) and, when it is done,
 * opens the main screen with everything this intent carried (tab, push target, packed intent).
 *
 * The splash page and the main screen are named by class name: both belong to the part of the
 * app that is compiled together with the Application, so this activity can be built on its own.
 */
class EntryActivity : BaseActivity(), SplashCallback, GdprConsent.ConsentHost {

    private var splashFragment: Fragment? = null

    override fun getPageName() = "splash"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R_ID_CONTAINER }
        setContentView(container)

        val existing = supportFragmentManager.findFragmentByTag(TAG_SPLASH)
        val fragment = existing ?: createSplashFragment()
        if (fragment == null) {
            // No splash page in this build: go on to the main screen directly.
            onSplashFinished()
            finish()
            return
        }
        splashFragment = fragment
        if (existing == null) {
            supportFragmentManager.beginTransaction()
                .add(R_ID_CONTAINER, fragment, TAG_SPLASH)
                .commitNow()
        }
    }

    private fun createSplashFragment(): Fragment? = try {
        Class.forName(SPLASH_FRAGMENT).getDeclaredConstructor().newInstance() as Fragment
    } catch (e: ReflectiveOperationException) {
        Log.w(TAG, "splash page not available", e)
        null
    }

    /** The splash was shown to its end: open the main screen with this intent's extras. */
    override fun onSplashFinished() {
        startActivity(mainIntent())
    }

    /** The splash was started for a target ([launcherType], from the "data" extra). */
    override fun onSplashLaunch(launcherType: String) {
        startActivity(mainIntent().putExtra("launcher_type", launcherType))
    }

    private fun mainIntent(): Intent {
        val main = Intent().setClassName(this, MAIN_ACTIVITY)
        intent?.extras?.let { main.putExtras(it) }
        return main
    }

    /** How far the splash has got (its progress, 0-100): past 80 the consent form is not shown any more. */
    override fun getWaitTime(): Int = findProgressBar(splashFragment?.view)?.progress ?: 0

    /** Consent was answered (or is not needed); the splash page goes on by itself. */
    override fun onConsentResult(needGdpr: Boolean) {
        Log.d(TAG, "consent result, needGdpr=$needGdpr")
    }

    private fun findProgressBar(view: View?): ProgressBar? {
        if (view is ProgressBar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findProgressBar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    companion object {
        private const val TAG = "EntryActivity"
        private const val TAG_SPLASH = "splash"
        private const val R_ID_CONTAINER = android.R.id.primary
        const val SPLASH_FRAGMENT = "app.splash2.SplashFragment"
        const val MAIN_ACTIVITY = "com.bralerix.ui.main.MainActivity"

        @JvmStatic
        fun createIntent(context: Context, source: String): Intent =
            Intent(context, EntryActivity::class.java).putExtra("key_source", source)

        @JvmStatic
        fun newIntent(context: Context, source: String): Intent = createIntent(context, source)
    }
}
