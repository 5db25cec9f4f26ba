package com.bralerix.ui.puzzle.result

import android.net.Uri
import app.utils.getParcelableExtraCompat
import base.BindingActivity
import com.applovin.impl.adview.activity.b.h_2
import com.bralerix.plugin.track.TrackSpec
import com.bumptech.glide.Glide
import track.TrackSpecUtils
import ui.binding.ActivityPuzzleResultBinding

/** Result page of the puzzle wallpaper maker: the picture made, to be set as the wallpaper. */
class PuzzleWallpaperResultActivity : BindingActivity<ActivityPuzzleResultBinding>() {
    @JvmField
    var wallpaperUri: Uri? = null

    @JvmField
    var trackSpec: TrackSpec? = null

    override fun createBinding() = ActivityPuzzleResultBinding.inflate(layoutInflater)

    override fun initViews() {
        val uri = intent.getParcelableExtraCompat("key_make_result_uri", Uri::class.java)
        if (uri == null || uri == Uri.EMPTY) {
            finish()
            return
        }
        wallpaperUri = uri
        trackSpec = TrackSpecUtils.getTrackSpec(intent)
        Glide.with(this).load(uri).into(binding.ivResult)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSet.setOnClickListener(h_2(this, 19))
    }
}
