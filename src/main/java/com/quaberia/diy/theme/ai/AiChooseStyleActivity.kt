/*
 * Shows a two-column grid of AI background styles for the image named by the "download_url" extra,
 * with a preview image and an ad. initViews hands that URL to AiStyleViewModel, starts loading and
 * wires the grid, back button and retry view. initData then mirrors the view model's loading,
 * error, style list and preview LiveData into the layout.
 */
package com.quaberia.diy.theme.ai

import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import base.BindingActivity
import binding.DiyStatusListBinding
import app.zalrito.listeners.AiFeatureSelectAction
import app.zalrito.listeners.ZalriToReloadAction
import app.zalrito.listeners.ClickDispatcher
import app.diy.ai.DiyBgStyleAdapter
import ads.AdPlacements
import diy.theme.DiyThemeTracker
import viewmodel.AiStyleViewModel
import helper.ActivityHelper
import decoration.GridSpacingDecoration
import track.EventTracker
import track.TrackSpecUtils
import dimens.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Choose Style Page
 *
 * @see base.BindingActivity
 */
class AiChooseStyleActivity : BindingActivity<DiyStatusListBinding>() {
    val viewModel: AiStyleViewModel by viewModels()

    private val styleAdapter = DiyBgStyleAdapter()

    override fun createBinding(): DiyStatusListBinding {
        return DiyStatusListBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Without a non-empty URL there is nothing to style, so the screen closes before any
        // loading, tracking or view setup happens.
        val downloadUrl = intent?.getStringExtra("download_url")
        if (downloadUrl.isNullOrEmpty()) {
            finish()
            return
        }
        // The URL has to be set before load() so the view model knows which image to work on.
        viewModel.downloadUrl = downloadUrl
        viewModel.load()
        val spec = DiyThemeTracker.baseSpec()
        // selectedItem is read right after load() starts, so the tracked status is whatever value
        // it holds at that moment.
        spec.putExtra("status", DiyThemeTracker.statusOf(viewModel.selectedItem.value))
        EventTracker.dispatchEvent(1, "ai_style_choose", "show", TrackSpecUtils.toBundle(spec))

        styleAdapter.onItemClick = AiFeatureSelectAction(this@AiChooseStyleActivity)
        binding.rvStyle.apply {
            layoutManager = GridLayoutManager(this@AiChooseStyleActivity, 2)
            setHasFixedSize(true)
            val rectT = 5.dpToPx()
            // The insets are 5dp left and right, 0 top and 10dp bottom, and the same Rect is
            // passed for all three decoration arguments.
            val rect = Rect(rectT, 0, rectT, 10.dpToPx())
            addItemDecoration(GridSpacingDecoration(rect, rect, rect))
            adapter = styleAdapter
        }
        binding.ivBack.setOnClickListener(ClickDispatcher(this, 0))
        binding.statusView.retryListener = ZalriToReloadAction(this)

        AdPlacements.mibeTroStyleNab.show(
            binding.adContainer,
            this
        )
    }

    override fun initData() {
        viewModel.loading.observe(this@AiChooseStyleActivity) {
            binding.statusView.isLoadingVisible = it
        }
        viewModel.error.observe(this@AiChooseStyleActivity) {
            binding.statusView.isErrorVisible = it
        }
        viewModel.styles.observe(this@AiChooseStyleActivity) {
            // The content group becomes visible only once the first style list arrives.
            binding.groupContent.visibility = View.VISIBLE
            styleAdapter.setData(it)
        }
        viewModel.selectedItem.observe(this@AiChooseStyleActivity) {
            // 已选择的 背景
        }
        viewModel.previewUri.observe(this@AiChooseStyleActivity) {
            // Both the memory and disk caches are bypassed, so each new preview value is loaded
            // fresh rather than shown from a cached copy of the same URI.
            Glide.with(binding.ivPreview)
                .load(it)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.ivPreview)
        }
        viewModel.load()
    }

    override fun setupWindow() {
        ActivityHelper.setupWindow(this)
    }

    companion object
}
