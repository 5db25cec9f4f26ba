/*
 * Shows a partner web page in a WebView under a toolbar, reading the URL, title, request code and
 * reward time from the launching Intent. initViews stores the URL and configures the WebView. Its
 * client sends links marked lz_open_browser=1 to an external browser and Play store links to the
 * store, and replaces failed main-frame loads with a local error page. Its chrome client drives
 * the progress bar and title. onPostCreate loads the stored URL. A GalvedexTimeManager built from
 * the binding is started and observed, and its rewardResult becomes the activity result. The back
 * key runs through the exit dialog, the manager, WebView history and finally a default false
 * result.
 */
package com.bralerix.ui

import app.agent.AgentCore
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import base.BindingActivity
import app.ui.callbacks.DismissListener
import app.ui.callbacks.PartnerWebPageDownloadListener
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.widget.LollipopFixedWebView
import ui.binding.WebPageBinding
import sticker.store.ExitDialogFragment
import helper.ActivityHelper

class PartnerWebPageActivity : BindingActivity<WebPageBinding>() {
    /**
     * Built lazily from binding on first use, so initViews, onKeyDown and initData all share the
     * one instance whose requestCode and rewardResult go into the result Intent.
     */
    val timeManager: GalvedexTimeManager by lazy {
        GalvedexTimeManager(binding)
    }

    // Inflates the layout and binds every required child view, failing on the first missing one
    override fun createBinding(): WebPageBinding {
        val view = layoutInflater.inflate(R.layout.activity_partner_web_page, null, false)
        // missingId always holds the id being looked up, so when the nesting falls through it
        // names the first absent view; e.g. if iv_back and ll_galvedex_finish exist but name does
        // not, the exception names R.id.name.
        var missingId = R.id.iv_back
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
        if (icon != null) {
            missingId = R.id.ll_galvedex_finish
            val container = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_galvedex_finish)
            if (container != null) {
                missingId = R.id.name
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                if (title != null) {
                    missingId = R.id.progress_bar
                    val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
                    if (progress != null) {
                        missingId = R.id.space
                        // space and toolbar must exist, but they are not passed to WebPageBinding.
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.space) != null) {
                            missingId = R.id.toolbar
                            if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.toolbar) != null) {
                                missingId = R.id.tv_count_down
                                val subtitle =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_count_down)
                                if (subtitle != null) {
                                    missingId = R.id.web_view
                                    val webView =
                                        ViewBindings.findChildViewById<LollipopFixedWebView>(view, R.id.web_view)
                                    if (webView != null) {
                                        // The root is cast to RelativeLayout, so a layout with
                                        // another root type fails here with a ClassCastException.
                                        return WebPageBinding(
                                            view as RelativeLayout,
                                            icon,
                                            container,
                                            title,
                                            progress,
                                            subtitle,
                                            webView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Set in initViews and read in onPostCreate; when null, nothing is loaded.
     */
    private var url: String? = null
    /**
     * Created on the first showExitDialog, reused after that, and released in onDestroy.
     */
    private var exitDialog: ExitDialogFragment? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        // Keys match those written by newIntent, except "request", which newIntent never writes,
        // so its intents get the default 2.
        url = intent?.getStringExtra("extra_url")
        val title = intent?.getStringExtra("extra_title")
        // The elvis defaults also cover a null intent, giving request code 2 and reward time 0.
        val requestCode = intent?.getIntExtra("request", 2) ?: 2
        val rewardTime: Int = intent?.getIntExtra("galvedex_reward_time", 0) ?: 0
        timeManager.start(requestCode, rewardTime)
        binding.title.text = title
        binding.icon.setOnClickListener { finish() }
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Hides the bar once loading ends, even if the last progress callback did not reach
            // 100.
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progress.visibility = View.GONE
            }

            // This overload is called on API 24 and above, and the String overload below on older
            // versions; both apply the same routing rules.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (AgentCore.initialized) Log.d("ThemeLog", "load url=${request?.url}")
                // Returning false lets the WebView load the URL itself.
                val url = request?.url ?: return false
                val urlStr = url.toString()
                try {
                    // The marker can sit anywhere in the URL. Any Throwable from openInBrowser is
                    // swallowed, and the URL is still consumed, so the WebView does not navigate
                    // to it.
                    if (urlStr.contains("lz_open_browser=1")) {
                        openInBrowser(this@PartnerWebPageActivity, urlStr)
                        return true
                    }
                } catch (e: Throwable) {
                    return true
                }
                // market: URIs and Play store paths over http or https leave the WebView. Every
                // other URL loads in the page.
                if (urlStr.startsWith("market:") || urlStr.startsWith("https://play.google.com/store/") ||
                    urlStr.startsWith("http://play.google.com/store/")
                ) {
                    openMarketUri(this@PartnerWebPageActivity, url)
                    return true
                }
                return false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Comparing against the error page itself stops a failing error page from
                // reloading itself in a loop. Only main-frame failures switch pages, so a broken
                // image or script leaves the page as it is.
                val error = "file:///android_asset/network_error.html" == request?.url?.toString()
                if (!error && request?.isForMainFrame == true) {
                    view?.loadUrl("file:///android_asset/network_error.html")
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (AgentCore.initialized) Log.d("ThemeLog", "load url=$url")
                url ?: return false
                val uri = Uri.parse(url)
                try {
                    if (url.contains("lz_open_browser=1")) {
                        openInBrowser(this@PartnerWebPageActivity, url)
                        return true
                    }
                } catch (e: Throwable) {
                    return true
                }
                if (url.startsWith("market:") || url.startsWith("https://play.google.com/store/") ||
                    url.startsWith("http://play.google.com/store/")
                ) {
                    openMarketUri(this@PartnerWebPageActivity, uri)
                    return true
                }
                return false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar shows only for 1 to 99. At 45 it is visible and filled to 45, while 0
                // and 100 hide it.
                binding.progress.visibility =
                    if (1 <= newProgress && newProgress < 100) View.VISIBLE else View.GONE
                binding.progress.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // A page title replaces the intent title only when it is non-empty and not an http
                // or https URL.
                if ((title?.isNotEmpty() == true) && !URLUtil.isNetworkUrl(title)) {
                    binding.title.text = title
                }
            }
        }
        // File downloads started by the page are handed to PartnerWebPageDownloadListener.
        webView.setDownloadListener(PartnerWebPageDownloadListener(this))
        timeManager.start(requestCode, rewardTime)
        lifecycle.addObserver(timeManager)
    }

    /**
     * Writes a false reward result with the manager's request code, unless rewardResult is already
     * true. In that case the result set by initData's observer stays.
     */
    private fun setDefaultResult() {
        if (timeManager.rewardResult.value != true) {
            val result = Intent().apply {
                putExtra("request", timeManager.requestCode)
                putExtra("galvedex_reward_result", false)
            }
            setResult(Activity.RESULT_OK, result)
        }
    }

    private fun showExitDialog() {
        // Guards against stacking a second dialog. The existing instance is reshown instead of
        // being recreated.
        if (exitDialog?.isShowing() == true) return
        if (exitDialog == null) {
            exitDialog = ExitDialogFragment().apply { dismissListener = DismissListener(this@PartnerWebPageActivity, 0) }
        }
        exitDialog?.showDialog(supportFragmentManager, "exit")
        // The timer is paused while the dialog is up.
        timeManager.setPaused(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the views so the WebView is out of the hierarchy when destroy is called.
        binding.root.removeAllViews()
        binding.webView.destroy()
        // Detaches the listener built with this activity before dropping the dialog reference.
        exitDialog?.dismissListener = null
        exitDialog = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled in order: close an open exit dialog, show the exit dialog when
        // claimIfReady returns true, step back in WebView history, and otherwise set the default
        // result and let super handle the key. Other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog?.isShowing() == true) {
                exitDialog?.dismissAllowingStateLoss()
                return true
            }
            if (timeManager.claimIfReady()) {
                showExitDialog()
                return true
            }
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
            setDefaultResult()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        // Every emission overwrites the activity result, true or false, tagged with the manager's
        // request code. observe(this) ties delivery to this activity's lifecycle.
        timeManager.rewardResult.observe(this) {
            val result = Intent().apply {
                putExtra("request", timeManager.requestCode)
                putExtra("galvedex_reward_result", it)
            }
            setResult(Activity.RESULT_OK, result)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Loading is deferred to here, after the clients have been set in initViews.
        url?.let { binding.webView.loadUrl(it) }
    }

    override fun setupActivity() {
        ActivityHelper.setup(this)
    }

    companion object {
        /**
         * JvmOverloads gives Java callers a variant without rewardTime, which then defaults to 0.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            title: String?,
            url: String?,
            rewardTime: Int = 0
        ): Intent {
            return Intent(context, PartnerWebPageActivity::class.java).apply {
                putExtra("extra_title", title)
                putExtra("extra_url", url)
                putExtra("galvedex_reward_time", rewardTime)
                // key_source is always written, as an explicit null String.
                putExtra("key_source", null as String?)
            }
        }

        private fun openInBrowser(activity: PartnerWebPageActivity, url: String) {
            // getPackageInfo throws NameNotFoundException when Chrome is not installed. The intent
            // is then left unpinned, so any browser can resolve it.
            val hasChrome: Boolean = try {
                activity.packageManager.getPackageInfo("com.android.chrome", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (hasChrome) {
                i.setPackage("com.android.chrome")
            }
            // resolveActivityInfo returns null when no activity handles the intent. Only an
            // exported handler is started, and otherwise nothing happens.
            val info = i.resolveActivityInfo(activity.packageManager, 0)
            if (info?.exported == true) {
                activity.startActivity(i)
            }
        }

        private fun openMarketUri(activity: PartnerWebPageActivity, uri: Uri) {
            val urlStr = uri.toString()
            val i = Intent(Intent.ACTION_VIEW)
            if (urlStr.startsWith("market://details?id=")) {
                i.data = Uri.parse(
                    urlStr.replace(
                        "market://details",
                        "https://play.google.com/store/apps/details",
                    )
                )
            } else {
                i.data = Uri.parse(urlStr)
            }
            // NEW_TASK opens the store or browser in its own task instead of on top of this
            // activity's stack.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val info = i.resolveActivityInfo(activity.packageManager, 0)
            if (info?.exported == true) {
                activity.startActivity(i)
            }
        }
    }
}
