/*
 * Displays one theme's details and turns user taps into ViewModel actions such as unlock,
 * download, apply, share and opening the designer. In onCreate, a ViewModelLazy-built
 * ThemeContentViewModel's LiveData are bound to observers that update the screen. A local
 * broadcast receiver is registered in onCreate and released in onDestroy. It forwards download
 * progress and status for this theme's URL into the ViewModel. Applying the theme reports an
 * event, starts the tryout keyboard screen and closes this one.
 */
package com.bralerix.ui.theme.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.r_2
import androidx.lifecycle.ViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BindingActivity
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.ui.tryout.TryoutKeyboardActivity
import ui.binding.ActivityThemeContentBinding
import themedetail.CloseOnExitObserver
import themedetail.ConnectionErrorObserver
import themedetail.DesignerAvatarObserver
import themedetail.DesignerNameObserver
import themedetail.DownloadFailedObserver
import themedetail.DownloadProgressObserver
import themedetail.DownloadSizeObserver
import themedetail.DownloadStateObserver
import themedetail.EnableButtonObserver
import themedetail.InterstitialObserver
import themedetail.OpenDesignerObserver
import themedetail.ProgressVisibilityObserver
import themedetail.ThemeContentViewModel
import themedetail.ThemeContentViewModelFactory
import themedetail.ThemeImageObserver
import themedetail.TryKeyboardObserver
import helper.ActivityHelper
import app.share.ShareHelper
import io.ApplyState
import track.TrackSpecUtils
import org.greenrobot.eventbus.EventBus
import app.flags.CfApplyBaFlag
import app.startup2.AppContextHolder
import app.theme.ThemeManager
import track.EventReporter

class ThemeContentActivity : BindingActivity<ActivityThemeContentBinding>(), View.OnClickListener {

    companion object {
        /**
         * Seeds both the count and the "0%" title before any progress broadcast arrives.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Gives code outside the class access to the activity's binding.
         */
        fun getBinding(activity: ThemeContentActivity) = activity.binding
    }

    /**
     * Created in onCreate and kept so onDestroy can unregister the same instance; it stays null
     * only if onCreate never ran.
     */
    private var downloadReceiver: DownloadPackThemeReceiver? = null

    /**
     * Resolved on first access; the factory is built from the launching intent, and the extras
     * come from the activity's defaults.
     */
    private val viewModel: ThemeContentViewModel by ViewModelLazy(
        ThemeContentViewModel::class,
        ViewModelStoreProvider(this),
        { ThemeContentViewModelFactory(intent) },
        CreationExtrasProvider(this))

    override fun createBinding() = ActivityThemeContentBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One receiver handles both actions and tells them apart by action in onReceive.
        val filter = IntentFilter()
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED")
        filter.addAction("com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED")
        if (downloadReceiver == null) {
            downloadReceiver = DownloadPackThemeReceiver()
        }
        // Registered on the application context's LocalBroadcastManager, so it must be matched by
        // the unregister in onDestroy, or the inner receiver keeps this activity reachable.
        LocalBroadcastManager.getInstance(this.applicationContext).registerReceiver(downloadReceiver!!, filter)
        // Observers are bound to this activity's lifecycle; ConnectionErrorObserver and
        // InterstitialObserver are passed without the activity.
        viewModel.connectionError.observe(this, ConnectionErrorObserver)
        viewModel.themeImage.observe(this, ThemeImageObserver(this))
        viewModel.designerAvatar.observe(this, DesignerAvatarObserver(this))
        viewModel.designerName.observe(this, DesignerNameObserver(this))
        viewModel.downloadSize.observe(this, DownloadSizeObserver(this))
        viewModel.downloadState.observe(this, DownloadStateObserver(this))
        viewModel.tryKeyboard.observe(this, TryKeyboardObserver(this))
        viewModel.downloadProgress.observe(this, DownloadProgressObserver(this))
        viewModel.downloadFailed.observe(this, DownloadFailedObserver(this))
        viewModel.progressVisibility.observe(this, ProgressVisibilityObserver(this))
        viewModel.openDesigner.observe(this, OpenDesignerObserver(this))
        viewModel.closeOnExit.observe(this, CloseOnExitObserver(this))
        viewModel.interstitial.observe(this, InterstitialObserver)
        viewModel.enableButton.observe(this, EnableButtonObserver(this))
        // The layout routes its clicks to onClick through this listener.
        binding.clickListener = this
        binding.count = DEFAULT_INDEX
        binding.title = "${DEFAULT_INDEX}%"
        viewModel.pageName?.compareTo("push")
    }

    override fun onDestroy() {
        // Unregisters only if a receiver was created, and does it before super.onDestroy.
        downloadReceiver?.let {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first.
        CfApplyBaFlag.preload(this)
    }

    private fun applyTheme() {
        viewModel.applyEnabled.value == true
        val item = viewModel.theme
        // Theme and package name may be null; they fall back to "" so the extras and event fields
        // are never null.
        val pkgName = viewModel.packageName ?: ""
        val intent = Intent(this, TryoutKeyboardActivity::class.java)
        intent.putExtra("key_tryout_type", 3)
        intent.putExtra("key_package_name", pkgName)
        intent.putExtra("key_source", "")
        val extra = TrackSpecUtils.buildInstalledBundle(this)
        extra.put("name", item?.name ?: "")
        extra.put("key", item?.pkg_name ?: "")
        // The event is reported before the tryout screen starts; finish then removes this page, so
        // Back from the tryout does not return here.
        EventReporter.reportEvent("rs_detail_page", "apply", extra)
        startActivity(intent)
        finish()
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val viewId = view?.id
        if (viewId == R.id.iv_theme_content_close) {
            onBackPressed()
        } else if (viewId == R.id.view_ad_unlock) {
            // 解锁
            viewModel.unlock()
        } else if (viewId == R.id.tv_theme_download) {
            // 下载
            viewModel.download()
        } else if (viewId == R.id.tv_theme_apply) {
            // 应用
            applyTheme()
        } else if (viewId == R.id.iv_theme_share) {
            // 分享
            ShareHelper.shareText(this, getString(R.string.theme_share_content))
        } else if (viewId == R.id.iv_author_avatar || viewId == R.id.tv_author_name) {
            // 设计师
            val author = viewModel.theme?.author
            // A tap when the theme has no author does nothing.
            if (author != null) {
                val designer = viewModel.designer
                // Already showing this author's designer page: close instead of opening it again
                if (designer != null && author.key != null && designer.key == author.key) {
                    // Closing is signalled through LiveData and carried out by
                    // CloseOnExitObserver.
                    viewModel.closeOnExitValue.value = true
                    return
                }
                // Opening the designer page is left to OpenDesignerObserver.
                viewModel.openDesignerValue.value = author
            }
        } else if (viewId == R.id.image_preview) {
            // Tapping the preview is a shortcut: PAID unlocks, FREE downloads, and any other
            // state, including null, is ignored.
            val state = viewModel.downloadState.value
            val k = state != ApplyState.FREE
            when (state) {
                ApplyState.PAID -> {
                    // 解锁
                    viewModel.unlock()
                }
                ApplyState.FREE -> {
                    // 下载
                    viewModel.download()
                }
                else -> {}
            }

        }
    }

    override fun getPageName(): String {
        return "ThemeContentActivity"
    }

    override fun setupWindow() {
        ActivityHelper.setup(this)
    }

    inner class DownloadPackThemeReceiver : BroadcastReceiver() {
        /**
         * 收到广播会立即调用，该函数是在主线程中，进行小任务则可，耗时操作需要异步处理
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val activity = this@ThemeContentActivity
            // Guards against a broadcast delivered after the activity is destroyed.
            if (activity.isDestroyed) {
                return
            }
            val viewModel = activity.viewModel
            intent?.let {
                val action = it.action
                // Ignores broadcasts about other downloads; TextUtils.equals treats two nulls as
                // equal, so a broadcast without a url is accepted when viewModel.url is also null.
                if (!TextUtils.equals(it.getStringExtra("url"), viewModel.url)) {
                    return
                }
                if (action == "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED") {
                    // A missing progress extra is pushed as -1.
                    val progress = it.getIntExtra("progress", -1)
                    viewModel.downloadProgressValue.value = progress
                } else if (action == "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED") {
                    val status = it.getIntExtra("status", -1)
                    val showTip = it.getBooleanExtra("show_tip", false)
                    // Status 1 notifies ThemeManager and passes EventBus to r_2.c. Status 3 sets
                    // the failure flag only when show_tip is true. Any other value, including a
                    // missing extra (-1), skips both.
                    when (status) {
                        1 -> {
                            ThemeManager.Holder.INSTANCE.onPackThemeDownloaded()
                            r_2.c(46, null, EventBus.getDefault())
                        }
                        3 -> {
                            if (showTip) {
                                viewModel.downloadFailedValue.value = true
                            }
                        }
                    }
                    // Runs after every status broadcast, whatever the status value.
                    viewModel.onDownloadEnd()
                }
            }
        }
    }
}
