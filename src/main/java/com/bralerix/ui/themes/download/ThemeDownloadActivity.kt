/*
 * Runs the download page for one theme, sharing all of its state through ThemeDownloadViewModel.
 * initViews copies the Theme from the launching intent into the view model, and initData then
 * reads that data to start PackThemeDownloadService when both the URL and the package name are
 * present. A local broadcast receiver, filtered by that URL, feeds progress and status from the
 * service back into the view model's LiveData. LiveData observers, an app bar offset listener and
 * a polling TimerTask each receive this activity. The receiver and the timer stay active until
 * onDestroy releases them.
 */
package com.bralerix.ui.themes.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.r_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BindingActivity
import com.android.billingclient.api.y_2
import com.gyf.immersionbar.ImmersionBar
import com.ikeyboard.theme.zombie.skull.R
import com.zalrara.kikaguide.moduleBussiness.theme.model.Theme
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.service.PackThemeDownloadService
import com.bralerix.ui.themes.download.recommend.DownloadRecommendFragment
import themedownload.AppBarOffsetListener
import host.DownloadCallbacks
import themedownload.DownloadPollTask
import themedownload.LiveDataObserverCallback
import themedownload.LiveDataObserverCallback2
import themedownload.LiveDataObserverCallback3
import themedownload.LiveDataObserverCallback4
import themedownload.ThemeDownloadViewModel
import databinding.ActivityThemeDownloadBinding
import app.startup2.AppContextHolder
import ads.AdLoaderBanner
import ads.AdLoaderCover
import app.theme.ThemeManager
import app.theme.vip.ThemeVipCache
import app.utils.getSerializableExtraCompat
import app.utils.getSource
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import util.DateUtils

class ThemeDownloadActivity : BindingActivity<ActivityThemeDownloadBinding>(), DownloadCallbacks {

    companion object {
        /**
         * Intent extra key under which initViews reads the serialized Theme.
         */
        const val THEME_OBJECT = "theme_object"
    }

    /**
     * Read from resources in initData and split into red, green and blue channels for
     * AppBarOffsetListener.
     */
    @ColorInt
    private var topColor: Int = 0

    @ColorInt
    private var statusBarColor: Int = 0
    private var collapsedBackground: Drawable? = null
    private var expandedBackground: Drawable? = null
    /**
     * Compared with the app bar's totalScrollRange in collapseAppBar; it starts at 0.
     */
    private var scrollRange: Int = 0
    val viewModel: ThemeDownloadViewModel by viewModels()
    /**
     * Created on the first showDownloadSuccess call and cancelled in onDestroy, so at most one
     * polling schedule runs per activity.
     */
    private var timer: Timer? = null

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Skips every action, including finish, when DateUtils.isActivityGone reports this
            // activity.
            if (DateUtils.isActivityGone(this@ThemeDownloadActivity)) return
            // The close action finishes the page whatever URL the intent carries. The URL check
            // below applies only to progress and status broadcasts.
            if (intent?.action == "action_close_download_activity") {
                finish()
            } else {
                viewModel.run {
                    if (intent != null) {
                        // A missing action becomes an empty string, which matches neither action
                        // string, so nothing changes.
                        val action = intent.action ?: ""
                        // 只处理当前主题下载地址的广播
                        if (TextUtils.equals(intent.getStringExtra("url"), downloadUrl)) {
                            if (action == "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED") {
                                // A missing progress extra is written as -1.
                                progressLiveData.value = intent.getIntExtra("progress", -1)
                            } else if (action == "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED") {
                                val status = intent.getIntExtra("status", -1)
                                val showTip = intent.getBooleanExtra("show_tip", false)
                                // Status 1 notifies ThemeManager and posts through r_2.c. Status 3
                                // sets showTipLiveData only when show_tip is true, so status 3
                                // without the flag falls through silently.
                                if (status == 1) {
                                    ThemeManager.Holder.INSTANCE.onPackThemeDownloaded()
                                    r_2.c(46, null, EventBus.getDefault())
                                } else if (status == 3 && showTip) {
                                    showTipLiveData.value = true
                                }
                                // Runs for every status value, including ones not handled above.
                                updateState()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupWindow() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(R.color.bg_download_new_top_color)
            .init()
    }

    override fun createBinding(): ActivityThemeDownloadBinding {
        return ActivityThemeDownloadBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // 注册回调
        LocalBroadcastManager.getInstance(applicationContext).run {
            val filter = IntentFilter()
            filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")
            filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")
            filter.addAction("action_close_download_activity")
            // Registered with LocalBroadcastManager, so only in-process broadcasts arrive.
            // onDestroy unregisters it through the same manager.
            registerReceiver(downloadReceiver, filter)
        }

        // 添加监听
        viewModel.run {
            // Each observer is tied to this activity's lifecycle, so updates stop once it is
            // destroyed.
            stateLiveData.observe(this@ThemeDownloadActivity, LiveDataObserverCallback(this@ThemeDownloadActivity))
            successLiveData.observe(this@ThemeDownloadActivity, LiveDataObserverCallback2(this@ThemeDownloadActivity))
            finishLiveData.observe(this@ThemeDownloadActivity, LiveDataObserverCallback3(this@ThemeDownloadActivity))
            readyLiveData.observe(this@ThemeDownloadActivity, LiveDataObserverCallback4(this@ThemeDownloadActivity))
        }

        // 如果需要开始下载
        viewModel.run {
            // Relies on initViews having set downloadUrl and pkgName. A theme without
            // android_raw_zip_url yields "", so no download starts and the theme is not added to
            // ThemeVipCache.
            if (!downloadUrl.isNullOrBlank() && !pkgName.isBlank()) {
                // 如果下载地址不能为空，才开始下载
                // 状态变为正在下载
                downloadingLiveData.value = true
                // 设置为已解锁
                ThemeVipCache.getInstance().addBought(pkgName)
                // 真正开始下载
                PackThemeDownloadService.startDownload(
                    AppContextHolder.getInstance().context,
                    themeName,
                    downloadUrl ?: "",
                    pkgName
                )
            }
        }

        // commitAllowingStateLoss avoids the exception a plain commit throws after state has been
        // saved. The fragment receives the source under key_page_name.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.flContainer,
                DownloadRecommendFragment().apply { arguments = android.os.Bundle().apply { putString("key_page_name", viewModel.source) } }
            )
            .commitAllowingStateLoss()

        applicationContext.run {
            topColor = ContextCompat.getColor(this, R.color.bg_download_new_top_color)
            statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
            expandedBackground = ContextCompat.getDrawable(this, R.drawable.bg_download_tab_continer_expanded)
            collapsedBackground = ContextCompat.getDrawable(this, R.drawable.bg_download_tab_continer_collapsed)
        }
        val red = Color.red(topColor)
        val green = Color.green(topColor)
        val blue = Color.blue(topColor)

        // The listener gets the top colour's channels rather than the packed int.
        binding.appActionBar.addOnOffsetChangedListener(AppBarOffsetListener(this, red, green, blue))
        binding.toolBar.setNavigationOnClickListener {
            finish()
        }
        binding.tvApply.setOnClickListener {
            viewModel.applyTheme()
        }

        // realBinding is accessed with safe calls, so cover events that arrive without a binding
        // are ignored.
        AdCoverManager.addObserver2(this, object : AdCoverManager.CoverCallbackAdapter() {
            override fun onCoverShow() {
                realBinding?.adBannerContainer?.let { y_2.t(it) }
            }

            override fun onCoverHide() {
                realBinding?.adBannerContainer?.let { y_2.K(it) }
            }
        })
        // 加载广告
        AdLoaderCover.show(binding.adDownloadContainer, this)
        AdLoaderBanner.show(binding.adBannerContainer, this)
    }

    override fun initViews() {
        viewModel.run {
            // 获取有效的数据信息
            (intent)?.run {
                // The theme may be absent. The three fields below then fall back to empty strings,
                // which later blocks the download start.
                theme = getSerializableExtraCompat(THEME_OBJECT, Theme::class.java)
                source = getSource()
            }
            themeName = theme?.name ?: ""
            pkgName = theme?.pkg_name ?: ""
            downloadUrl = theme?.android_raw_zip_url ?: ""

            // 更新界面状态
            updateState()

            // 曝光埋点
            logEvent("show")
        }

        // Posted so that measuredWidth is read after layout. The division happens first, so a 1083
        // px view gives 1083 / 5 = 216, times 4 = 864.
        binding.ivLight.post {
            val lp = binding.ivLight.layoutParams
            lp.width = binding.ivLight.measuredWidth / 5 * 4
            binding.ivLight.layoutParams = lp
        }
    }

    /**
     * 显示空闲状态
     */
    fun showIdleState() {
        binding.run {
            y_2.K(ivDownloadLotte)
            y_2.t(ivDoneLotte)
            y_2.t(tvApply)
        }
    }

    /**
     * 显示下载完成状态
     */
    fun showDownloadSuccess() {
        binding.run {
            y_2.t(progressBarDownload.root)
            y_2.t(ivDownloadLotte)
            y_2.K(ivDoneLotte)
            tvDownloadPercent.text = getString(R.string.theme_download_success)
            y_2.K(tvApply)
            // 定时器轮询状态
            if (timer == null) {
                timer = Timer()
                timer?.schedule(DownloadPollTask(this@ThemeDownloadActivity), 0, 5000)
            }
        }
    }

    /**
     * Releases the receiver and the timer before super.onDestroy, so no broadcast or poll reaches
     * a destroyed activity.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext).let {
            it.unregisterReceiver(downloadReceiver)
        }
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun collapseAppBar() {
        // Collapses the bar with animation only when scrollRange differs from the current
        // totalScrollRange.
        if (scrollRange != binding.appActionBar.totalScrollRange) {
            binding.appActionBar.setExpanded(false, true)
        }
    }
}
