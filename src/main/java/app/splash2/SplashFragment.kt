/*
 * Splash screen that runs a progress bar while ad consent, SDK setup and the unlock ad race a
 * timeout, then hands off to the host activity. initView starts the consent request, SDK init and
 * remote-config wiring, picks a tick rate and timeout, and posts both timers on one main-thread
 * handler. Once the SDK is ready, sdkInitListener shows or loads the unlock ad, and a ready ad
 * leads to checkMinimumTime, which keeps the splash up at least one second before finishProgress.
 * finishProgress clears every pending handler message and emits a one-shot loading event.
 * observeData then navigates unless the ad can show, in which case closing the ad or failing to
 * show it navigates.
 */
package app.splash2

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.ads2.ViewAd
import app.remoteconfig.RemoteConfig
import app.splash.SplashCallback
import app.utils.ConsumableEvent as ErrorState
import app.utils.EventObserver
import ads.events.AdEventListener
import ads2.AdManager
import ads2.AiPicToPicHost
import ad.loader2.AdManager as AdConfigRegistry
import splash.EmojiEggPrefs
import gdpr.GdprConsent
import base.BaseFragment
import subscribe.Subscribe2
import com.ikeyboard.theme.zombie.skull.R
import com.ikeyboard.theme.zombie.skull.databinding.SplashFragmentBinding

class SplashFragment : BaseFragment<SplashFragmentBinding>() {

    /**
     * Holds loadingState: finishProgress sets its one-shot event and observeData consumes it.
     */
    private val viewModel: BooleanEventViewModel by viewModels()

    /**
     * Main-looper handler shared by progress ticks, the timeout, the minimum-time delay and
     * deferred finish. finishProgress and onDestroyView clear all of these at once.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set when navigate(false) is called while consent is pending or its form is loading, in place
     * of leaving.
     */
    var needsRedirect = false
    private var startTime = 0L
    var progress = 0
    /**
     * Chosen in initView so that 100 ticks roughly span the timeout: 100 × 30 ms ≈ 3000 ms and 100
     * × 70 ms ≈ 7000 ms.
     */
    var progressTickDelay = 0L
    private var timeoutDelay = 0L
    private var adShown = false

    private val progressRunnable = Runnable { incrementProgress() }
    private val timeoutRunnable = Runnable { navigate(true) }

    private val sdkInitListener = object : AdManager.SdkInitListener {
        override fun onInitialized() {
            if (!isAdded) return
            // SDK 初始化完再加载展示开屏广告部分...
            var ad = AiPicToPicHost.unlockAd
            val objectId = ad.objectId
            // Releases any config registered for this ad's objectId before showing. Without a
            // config, the release step is skipped.
            AdConfigRegistry.findConfig(objectId)?.release()

            ad.show(adListener)
            // Unless consent is pending, an ad that is available now restarts ticking and goes to
            // the minimum-time check. Otherwise a load starts, and onAdLoaded picks the ad up.
            if (ad.isAvailable()) {
                if (!GdprConsent.consentPending && !GdprConsent.formLoading) {
                    scheduleProgress()
                    checkMinimumTime()
                }
            } else {
                activity?.let {
                    ad.load(it)
                }
            }
            if (!GdprConsent.consentPending && !GdprConsent.formLoading) {
                activity?.let { AdManager.showPopupAd(it) }
            } else {
                adShown = true
            }
        }
    }

    private val adListener = object : AdEventListener {
        override fun onAdLoadStarted(oid: String) {}

        override fun onAdLoaded(oid: String) {
            //如果没在等待广告同意弹窗，并且广告还没展示过，就检查时间后跳转
            if (!GdprConsent.consentPending && !GdprConsent.formLoading) {
                // Once the ad has shown, a later load no longer ends the splash. Closing the ad or
                // failing to show it does.
                if (!adShowedFlag) {
                    checkMinimumTime()
                }
            }
        }

        private var adShowedFlag: Boolean = false

        override fun onAdEvent(ad: ViewAd) {}

        override fun onAdLoadError(adUnitId: String, error: String) {
            super.onAdLoadError(adUnitId, error)
        }

        override fun onAdShowed(oid: String) {
            adShowedFlag = true
            EmojiEggPrefs.hasShowSplashAd = true
        }

        override fun onAdClosed(oid: String) {
            navigate(true)
        }

        override fun onRewardEarned(oid: String) {}

        override fun onAdFailedToShow(oid: String, adError: String?) {
            navigate(true)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): SplashFragmentBinding {
        return SplashFragmentBinding.inflate(inflater, parent, false)
    }

    override fun observeData() {
        viewModel.loadingState.observe(viewLifecycleOwner, EventObserver{ isLoading ->
            if(isLoading && !AiPicToPicHost.unlockAd.canShow(requireActivity())){
                navigate(false)
            }
        })
    }

    override fun initView() {
        with(binding.tvAppName) {
            val startColor = ResourcesCompat.getColor(
                this@SplashFragment.resources,
                R.color.splash_app_name_start_color, null
            )
            val endColor = ResourcesCompat.getColor(
                this@SplashFragment.resources,
                R.color.splash_app_name_end_color, null
            )
            setStartColor(startColor)
            setEndColor(endColor)
            setGradient(startColor, endColor)
        }

        startTime = SystemClock.uptimeMillis()
//触发询问用户广告同意授权弹窗    
        val host = (activity as? GdprConsent.ConsentHost)
        host?.let {
            GdprConsent.requestConsent(host, 1)
        }
        
        val context = requireContext().applicationContext
        // SDK 初始化
        AdManager.init(context)
        AdManager.addInitializedListener(sdkInitListener)

        // 将监听器注册到远程配置
        val listener = AdManager.remoteListener
        // Removing by identity before adding leaves exactly one copy of the remote listener, even
        // if initView runs more than once.
        RemoteConfig.getListeners().apply {
            removeAll { it === listener }
            add(listener)
        }
        if (RemoteConfig.isInitialized()) {
            RemoteConfig.notifyComplete()
        }
        
        when {
            // Offline, or online with a subscription, uses 30 ms ticks and a 3000 ms timeout.
            // Online without a subscription uses 70 ms ticks and a 7000 ms timeout.
            NetworkUtils.isNetworkAvailable(context) -> {
                if (Subscribe2.isSubscribed) {
                    progressTickDelay = 30L
                    timeoutDelay = 3000L
                } else {
                    progressTickDelay = 70L
                    timeoutDelay = 7000L
                }
            }

            else -> {
                progressTickDelay = 30L
                timeoutDelay = 3000L
                Toast.makeText(requireContext().applicationContext, R.string.out_of_network, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // 开始增加进度，并在超时后执行timeoutRunnable
        scheduleProgress()
        // Removing the timeout first keeps only one pending if initView runs again.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, timeoutDelay)
    }

    private fun finishProgress() {
        progress = 100
        binding.loadingPB.progress = progress
        binding.progressTV.visibility = View.GONE
        // Drops every pending message on this handler, including ticks and the timeout, so the
        // event below alone drives what follows.
        handler.removeCallbacksAndMessages(null)
        viewModel.loadingState.value = ErrorState(true)
    }


    /**
     *@param trans
     * true：跳转界面
     * false：判断是否要等待授权
     */
    fun navigate(trans: Boolean) {
        // navigate(false) defers while consent is pending or its form is loading. navigate(true)
        // always proceeds.
        if (!trans && (GdprConsent.consentPending || GdprConsent.formLoading)) {
            needsRedirect = true
            return
        }
        val activity = requireActivity()
        val callback = activity as? SplashCallback

        val data: String? = activity.intent?.getStringExtra("data")
        // A non-blank "data" extra goes to onSplashLaunch, otherwise onSplashFinished runs. If the
        // activity is not a SplashCallback, neither runs, but the activity still finishes.
        if (data.isNullOrBlank()) {
            callback?.onSplashFinished()

        }else{
            callback?.onSplashLaunch(data)
        }

        // With trans, finish is posted so that it runs after the current callback returns.
        // Otherwise the activity finishes immediately.
        if (trans) {
            handler.post(activity::finish)
        } else {
            activity.finish()
        }
    }


    private fun checkMinimumTime() {
        // Cancels the timeout so that the ad path, not the deadline, ends the splash.
        handler.removeCallbacks(timeoutRunnable)

        val minimumDisplayTime = 1000L
        val currentTime = SystemClock.uptimeMillis()
        val elapsed = currentTime - startTime
        // Example: with 400 ms elapsed, finishProgress is posted 600 ms later. With 1200 ms
        // elapsed, it runs at once.
        if (elapsed >= minimumDisplayTime) {
            finishProgress()
        } else {
            handler.postDelayed({ finishProgress() }, minimumDisplayTime - elapsed)
        }
    }

    private fun scheduleProgress() {
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, progressTickDelay)
    }

    @SuppressLint("SetTextI18n")
    fun incrementProgress() {
        if (progress >= 100) return
        // While the consent form is loading, progress stops at 80 and the tick chain ends until
        // another scheduleProgress call.
        if (GdprConsent.formLoading && progress >= 80) return
        progress += 1
        // The nullable binding tolerates a tick that arrives after the view is gone.
        _binding?.loadingPB?.progress = progress
        scheduleProgress()
    }

    override fun onDestroyView() {
        // Detaches the ad listener and clears pending messages so no callback touches the
        // destroyed view or navigates later.
        AiPicToPicHost.unlockAd.dismiss(adListener)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val ZERO = 0
    }
}
