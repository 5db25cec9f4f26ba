package com.bralerix.emoticon.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.emoticon.EmoticonCache
import base.BindingActivity
import com.bralerix.inputmethod.keyboard.ui.model.EmoticonEntity
import com.bralerix.plugin.ad.AdCoverManager
import com.bralerix.plugin.track.TrackSpec
import com.google.gson.Gson
import com.ikeyboard.theme.zombie.skull.R
import emoticon.callbacks.AdCoverCallback
import emoticon.callbacks.AdapterBinder
import emoticon.callbacks.BannerLoader
import emoticon.callbacks.ConnectionErrorToast
import emoticon.callbacks.ExitHandler
import emoticon.callbacks.IconLoader
import emoticon.callbacks.ProgressUpdater
import emoticon.callbacks.StateUpdater
import emoticon.callbacks.TitleUpdater
import emoticon.ui.DownloadEmoticonJob
import emoticon.ui.DownloadState
import emoticon.ui.EmoticonContentViewModel
import emoticon.ui.EmoticonViewModelFactory
import kotlinx.coroutines.launch
import track.TrackSpecUtils
import ui.binding.EmoticonDetailBinding
import ui.binding.EmoticonDetailBindingImpl
import util.FileUtils

/**
 * A text-face pack: its faces, then download it, add it to the keyboard and try it there.
 */
class EmoticonContentActivity : BindingActivity<EmoticonDetailBinding>() {

    val viewModel: EmoticonContentViewModel by viewModels { EmoticonViewModelFactory(intent) }

    /** Set once the pack was added, so the page that opened this one reads its packs again. */
    var isDirty = false

    override fun createBinding(): EmoticonDetailBinding =
        EmoticonDetailBindingImpl(null, layoutInflater.inflate(R.layout.emoticon_detail, null, false))

    override fun initViews() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.setClickListener { onActionClick() }
        AdCoverManager.addObserver2(this, AdCoverCallback(this))
    }

    override fun initData() {
        viewModel.title.observe(this, TitleUpdater(this))
        viewModel.imageUrl.observe(this, BannerLoader(this))
        viewModel.resId.observe(this, IconLoader(this))
        viewModel.items.observe(this) { AdapterBinder(this).invoke(it?.map { face -> face.toString() }?.let(::ArrayList)) }
        viewModel.progress.observe(this, ProgressUpdater(this))
        viewModel.downloadState.observe(this, StateUpdater(this))
        viewModel.showError.observe(this, ConnectionErrorToast)
    }

    private fun onActionClick() {
        val emoticon = viewModel.emoticon ?: return
        when (viewModel.downloadState.value) {
            DownloadState.DOWNLOAD -> lifecycleScope.launch { DownloadEmoticonJob(viewModel).downloadEmoticon() }
            DownloadState.ADD -> {
                val key = emoticon.key ?: emoticon.title ?: return
                emoticon.type = 1
                FileUtils.putString(this, key.uppercase(), Gson().toJson(emoticon))
                EmoticonCache.addKey(key, false)
                viewModel.status = 0
                viewModel.updateState()
                isDirty = true
                ExitHandler(this).invoke(true)
            }
            DownloadState.ADDED -> ExitHandler(this).invoke(true)
            else -> {}
        }
    }

    override fun finish() {
        if (isDirty) setResult(RESULT_OK)
        super.finish()
    }

    companion object {
        @JvmStatic
        fun bindingOf(activity: EmoticonContentActivity): EmoticonDetailBinding = activity.binding

        @JvmStatic
        fun newIntent(context: Context, emoticon: EmoticonEntity, spec: TrackSpec?): Intent {
            val intent = Intent(context, EmoticonContentActivity::class.java).putExtra("key_emoticon", emoticon)
            if (spec != null) TrackSpecUtils.putIntentSpec(intent, spec)
            return intent
        }
    }
}
