/*
 * Shows ZalleRioListFragment under a titled header and finishes when a close-download local
 * broadcast is received. Unlike the sticker screen, initData registers the receiver before adding
 * the fragment, and passes a fixed source tag instead of reading one from the intent. onDestroy
 * unregisters the receiver registered in initData, on the same application-context manager.
 */
package com.bralerix.ui.themes.download.recommend.zallerio

import com.ikeyboard.theme.zombie.skull.R

class RecommendZalleRioActivity : base.BindingActivity<androidx.viewbinding.ViewBinding>() {
    private val downloadReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: android.content.Intent?) {
            // Returns early when DateUtils judges this activity invalid, so nothing runs on an
            // activity in that state.
            if (util.DateUtils.isActivityInvalid(this@RecommendZalleRioActivity)) return
            
            if (intent?.action == ACTION_CLOSE_DOWNLOAD_ACTIVITY) {
                finish()
            }
        }
    }
    
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        return ui.binding.ActivityRecommendContentBinding.inflate(layoutInflater)
    }
    
    override fun initData() {
        // 注册广播接收器，用于接收关闭Activity的通知
        val intentFilter = android.content.IntentFilter()
        intentFilter.addAction(ACTION_CLOSE_DOWNLOAD_ACTIVITY)
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            downloadReceiver, intentFilter
        )
        
        // A missing extra defaults to an empty key.
        val requestKey = intent?.getStringExtra(Companion.EXTRA_REQUEST_KEY) ?: ""
        // The second argument is a constant source tag, not taken from the intent.
        val fragment = zallerio.list.ZalleRioListFragment.newInstance(requestKey, "recommend_cool_font")
        // commitAllowingStateLoss lets the replace go through after state is saved, at the risk of
        // losing it on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContent, fragment, "ZalleRioListFragment")
            .commitAllowingStateLoss()
    }
    
    override fun initViews() {
        // The cast holds because createBinding always returns ActivityRecommendContentBinding.
        val binding = binding as ui.binding.ActivityRecommendContentBinding
        binding.tvTitle.text = getString(R.string.recommend_zallerio_title)
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(downloadReceiver)
        super.onDestroy()
    }
    
    companion object {
        const val EXTRA_REQUEST_KEY = "request_key"

        fun start(context: android.content.Context, requestKey: String) {
            context.startActivity(android.content.Intent(context, RecommendZalleRioActivity::class.java).putExtra(EXTRA_REQUEST_KEY, requestKey))
        }
        /**
         * Matches the sticker activity's action string, so a single broadcast closes both screens.
         */
        private const val ACTION_CLOSE_DOWNLOAD_ACTIVITY = "action_close_download_activity"
    }
}
