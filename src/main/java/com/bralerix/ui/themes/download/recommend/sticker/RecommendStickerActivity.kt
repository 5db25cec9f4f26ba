/*
 * Shows StickerListFragment under a titled header and finishes itself when a close-download action
 * arrives by local broadcast. initData adds the fragment with the request key and source taken
 * from the launching intent, then registers the receiver. onDestroy unregisters the same receiver
 * on the same manager instance, so registration and removal pair across the activity's lifetime.
 * start builds the launch intent carrying the request key.
 */
package com.bralerix.ui.themes.download.recommend.sticker

import android.content.BroadcastReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import app.sticker3.StickerListFragment
import app.utils.getSource
import com.ikeyboard.theme.zombie.skull.R
import ui.binding.ActivityRecommendContentBinding
import util.DateUtils

class RecommendStickerActivity : base.BindingActivity<ViewBinding>() {
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: android.content.Context?, intent: android.content.Intent?
        ) {
            // Returns early when DateUtils.isActivityInvalid judges this activity invalid, so a
            // late broadcast does not act on it.
            if (DateUtils.isActivityInvalid(this@RecommendStickerActivity)) return
            val action = intent?.action
            if (action == Companion.ACTION_CLOSE_DOWNLOAD_ACTIVITY) {
                finish()
            }
        }
    }
    
    override fun createBinding(): ViewBinding {
        return ActivityRecommendContentBinding.inflate(layoutInflater)
    }
    
    override fun initData() {
        // A missing extra becomes an empty key rather than null.
        val requestKey = intent?.getStringExtra(Companion.EXTRA_REQUEST_KEY) ?: ""
        val mSource = intent?.getSource()
        val fragment = StickerListFragment.Companion.newInstance(requestKey, mSource)
        // commitAllowingStateLoss lets the replace run even after state has been saved, at the
        // risk that the change is lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContent, fragment, "StickerListFragment")
            .commitAllowingStateLoss()
    
        val intentFilter = android.content.IntentFilter()
        intentFilter.addAction(Companion.ACTION_CLOSE_DOWNLOAD_ACTIVITY)
        // Registered on the application context's manager, the same instance onDestroy uses to
        // unregister.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            finishReceiver, intentFilter
        )
    }
    
    override fun initViews() {
        // The cast holds because createBinding always inflates ActivityRecommendContentBinding.
        val binding = binding as ActivityRecommendContentBinding
        binding.tvTitle.text = getString(R.string.recommend_sticker_title)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(finishReceiver)
        super.onDestroy()
    }
    
    companion object {
        const val EXTRA_REQUEST_KEY = "request_key"

        fun start(context: android.content.Context, requestKey: String) {
            context.startActivity(android.content.Intent(context, RecommendStickerActivity::class.java).putExtra(EXTRA_REQUEST_KEY, requestKey))
        }
        /**
         * The same string is used by RecommendZalleRioActivity, so one broadcast of this action
         * finishes both screens if both are open.
         */
        private const val ACTION_CLOSE_DOWNLOAD_ACTIVITY = "action_close_download_activity"
    }
}
