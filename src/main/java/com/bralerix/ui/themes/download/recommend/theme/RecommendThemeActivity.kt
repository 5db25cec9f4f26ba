package com.bralerix.ui.themes.download.recommend.theme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.home.ThemePageFragment
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.ActivityRecommendContentBinding
import util.DateUtils

/** The "more" page of the recommended themes row: the keyboard themes of its section. */
class RecommendThemeActivity : base.BindingActivity<ViewBinding>() {
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (DateUtils.isActivityInvalid(this@RecommendThemeActivity)) return
            if (intent?.action == ACTION_CLOSE_DOWNLOAD_ACTIVITY) {
                finish()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityRecommendContentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val requestKey = intent?.getStringExtra(EXTRA_REQUEST_KEY) ?: ""
        val fragment = ThemePageFragment.getInstance(requestKey, "recommend_theme")
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContent, fragment, "ThemePageFragment")
            .commitAllowingStateLoss()
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(finishReceiver, IntentFilter(ACTION_CLOSE_DOWNLOAD_ACTIVITY))
    }

    override fun initViews() {
        val binding = binding as ActivityRecommendContentBinding
        binding.tvTitle.text = getString(R.string.recommend_theme_title)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_REQUEST_KEY = "request_key"
        private const val ACTION_CLOSE_DOWNLOAD_ACTIVITY = "action_close_download_activity"

        fun start(context: Context, requestKey: String) {
            context.startActivity(Intent(context, RecommendThemeActivity::class.java).putExtra(EXTRA_REQUEST_KEY, requestKey))
        }
    }
}
