package com.bralerix.ui.detail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BindingActivity
import com.applovin.impl.adview.activity.b.h_2
import com.bralerix.data.model.ResStickerItem
import com.ikeyboard.theme.zombie.skull.R
import helper.ActivityHelper
import kotlinx.coroutines.launch
import sticker.detail.StickerDetailAdapter
import sticker.detail.StickerDetailViewModel
import sticker.detail.loadStickerDetail
import ui.binding.StickerDetailBinding

/**
 * A catalogue sticker pack: its stickers and one button that adds the pack to the keyboard (free packs),
 * offers the subscription (locked packs), shows the download or that the pack is added.
 */
class StickerDetailActivity : BindingActivity<StickerDetailBinding>() {

    val viewModel by viewModels<StickerDetailViewModel>()

    private val adapter = StickerDetailAdapter()

    override fun createBinding(): StickerDetailBinding = StickerDetailBinding.inflate(layoutInflater)

    override fun getPageName() = "StickerDetailActivity"

    override fun initViews() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        binding.btnAction.setOnClickListener(h_2(this, 12))
        binding.ivClose.setOnClickListener { onClick(it) }
    }

    override fun initData() {
        viewModel.resDataView.observe(this) { res ->
            binding.tvTitle.text = res.title
            adapter.items.clear()
            adapter.items.addAll(res.stickerContent?.stickerConfigs.orEmpty())
            adapter.notifyDataSetChanged()
        }
        viewModel.buttonStateView.observe(this) { state ->
            binding.progressBar.visibility = if (state == 4) View.VISIBLE else View.GONE
            binding.btnAction.setText(
                when (state) {
                    2 -> R.string.unlock
                    4 -> R.string.downloading_text
                    5 -> R.string.action_added_title
                    else -> R.string.add
                }
            )
        }
        viewModel.progressView.observe(this) { binding.progressBar.progress = it }
        lifecycleScope.launch { loadStickerDetail(intent, viewModel) }
    }

    fun onActionClick(view: View) {
        when (viewModel.buttonStateView.value) {
            1, null -> {
                viewModel.trackDetailPage(intent, "download")
                viewModel.downloadSticker()
            }
            2 -> {
                viewModel.trackUnlockPopup(intent, "show")
                ActivityHelper.showBuyDialog(this)
            }
            5 -> finish()
        }
    }

    fun onClick(view: View) {
        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, item: ResStickerItem?, source: String): Intent =
            Intent(context, StickerDetailActivity::class.java)
                .putExtra("extra_sticker_res", item)
                .putExtra("page_name", source)
    }
}
