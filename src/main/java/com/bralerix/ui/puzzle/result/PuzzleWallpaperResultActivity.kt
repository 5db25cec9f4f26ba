package com.bralerix.ui.puzzle.result

import android.net.Uri
import androidx.core.os.bundleOf
import app.utils.getParcelableExtraCompat
import base.BindingActivity
import com.bumptech.glide.Glide
import puzzle.wallpaper.PuzzleSetDialogFragment
import ui.binding.ActivityPuzzleResultBinding

/** Result page of the puzzle wallpaper maker: the picture made, to be set as the wallpaper. */
class PuzzleWallpaperResultActivity : BindingActivity<ActivityPuzzleResultBinding>() {

    override fun createBinding() = ActivityPuzzleResultBinding.inflate(layoutInflater)

    override fun initViews() {
        val uri = intent.getParcelableExtraCompat("key_make_result_uri", Uri::class.java)
        if (uri == null || uri == Uri.EMPTY) {
            finish()
            return
        }
        Glide.with(this).load(uri).into(binding.ivResult)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSet.setOnClickListener {
            PuzzleSetDialogFragment().apply {
                arguments = bundleOf("key_wallpaper_uri" to uri)
            }.showAllowingStateLoss(supportFragmentManager, "puzzle_set")
        }
    }
}
