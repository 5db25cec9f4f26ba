/*
 * Shows a subscription screen with two lists from SubscribeViewModel: a vertical list fed by
 * itemsView and a horizontal, looping, auto-scrolling card carousel fed by subscribeCardsView. A
 * pulsing continue button starts the purchase through the view model. initViews reads the source
 * and track spec from the launching intent and creates both adapters, and initData's observers
 * later fill those adapters. onStop flags the carousel as stopped, and onRestart resumes it only
 * when that flag is set and cards exist.
 */
package com.kk.subscribe.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.EventObserver
import app.utils.activityFactory
import app.utils.getSource
import app.utils.putSource
import base.BindingActivity
import com.android.billingclient.api.x_2
import com.ikeyboard.theme.zombie.skull.R
import com.bralerix.plugin.track.TrackSpec
import com.tallatro.util.LifecycleAnimator
import helper.ActivityHelper
import subscribe.SubscribeViewModel
import subscribe2.SubscribeAdapter
import subscribe2.SubscribeCardAdapter
import track.TrackSpecUtils
import ui.binding.AutoScrollBinding

class SubscribeActivity : BindingActivity<AutoScrollBinding>() {

    /**
     * Created lazily with the factory from activityFactory(), on first access.
     */
    val viewModel by viewModels<SubscribeViewModel> { activityFactory() }
    private var itemAdapter: SubscribeCardAdapter? = null
    var cardAdapter: SubscribeAdapter? = null
    private var source = ""
    /**
     * One listener is shared by the three views registered in initListener, and it picks the
     * action by view id.
     */
    private val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.closeIV -> finish()
            R.id.continueLayout -> {
                viewModel.startSubscribe(this)
            }

            R.id.tvPolicy -> {}
        }
    }

    override fun createBinding(): AutoScrollBinding = AutoScrollBinding.inflate(layoutInflater)

    override fun initViews() {
        ActivityHelper.setup(this)
        // Reads the page name that createIntent stored with putSource.
        source = intent.getSource()
        viewModel.initSubPageSpec(source, TrackSpecUtils.fromIntent(intent))
        itemAdapter = SubscribeCardAdapter(this)
        cardAdapter = SubscribeAdapter(this)
        binding.recyclerItems.apply {
            layoutManager = LinearLayoutManager(this@SubscribeActivity, RecyclerView.VERTICAL, false)
            // The vertical list uses cardAdapter (SubscribeAdapter), while itemAdapter
            // (SubscribeCardAdapter) goes to the horizontal carousel in initData.
            adapter = cardAdapter
        }
        // Back navigation finishes the screen, the same as the close icon.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    override fun onRestart() {
        super.onRestart()
        val temp = itemAdapter
        // Skips the resume when no cards have arrived yet, so an empty carousel is never started.
        if (temp != null && temp.itemCount > 0) {
            // Only a carousel paused by onStop is resumed, at its last scrollSpeed.
            if (binding.cardRecyclerview.stopped) { // stopped by onStop()
                binding.cardRecyclerview.also { list ->
                    list.stopped = false
                    list.startAutoScroll(list.scrollSpeed)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.cardRecyclerview.stopped = true
    }

    override fun initData() {
        // Registers the billing repository so it receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel.billingRepository)
        // endless pulse of the continue button, bound to the lifecycle
        val animatorSet = AnimatorSet()
        val continueLayout = binding.continueLayout
        // Scale runs 1.0 to 0.9 to 1.0 over 1300 ms at constant speed, so the button reaches 90%
        // at about 650 ms.
        val scaleX = ObjectAnimator.ofFloat(continueLayout, "scaleX", 1.0f, 0.9f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(continueLayout, "scaleY", 1.0f, 0.9f, 1.0f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.duration = 1300L
        animatorSet.interpolator = LinearInterpolator()
        lifecycle.addObserver(LifecycleAnimator(animatorSet))

        initListener()

        // Each emission replaces all cards, then sets the layout manager, looping, touch and
        // adapter again and restarts scrolling at speed 20.
        viewModel.subscribeCardsView.observe(this) { list ->
            itemAdapter?.apply {
                cards.clear()
                cards.addAll(list)
                notifyDataSetChanged()
            }
            binding.cardRecyclerview.apply {
                layoutManager = LinearLayoutManager(this@SubscribeActivity, RecyclerView.HORIZONTAL, false)
                setHasLoopEnabled(true)
                setCanTouch(true)
                setAdapter(itemAdapter)
            }
            binding.cardRecyclerview.startAutoScroll(20)
        }
        viewModel.itemsView.observe(this) { list ->
            cardAdapter?.apply {
                items.clear()
                items.addAll(list)
                notifyDataSetChanged()
            }
        }
        viewModel.toastMessageView.observe(this, EventObserver {
            x_2.E0(this, it)
        })
        viewModel.subscribedView.observe(this) {
            // Hides the call-to-action group once subscribed and shows it otherwise.
            binding.ctaGroup.isVisible = !it
        }

    }

    private fun initListener() {
        binding.closeIV.setOnClickListener(clickListener)
        binding.continueLayout.setOnClickListener(clickListener)
        binding.tvPolicy.setOnClickListener(clickListener)
    }

    companion object {
        fun newIntent(context: Context, spec: TrackSpec): Intent = createIntent(context, spec)

        /**
         * Stores the spec's page name as the source, the spec itself, and a "subscribe_source"
         * extra of 0.
         */
        fun createIntent(context: Context, spec: TrackSpec): Intent {
            return Intent(context, SubscribeActivity::class.java).apply {
                putSource(spec.pageName)
                TrackSpecUtils.putIntentSpec(this, spec)
                putExtra("subscribe_source", 0)
            }
        }
    }
}
